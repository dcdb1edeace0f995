/*
 * Singleton that supplies the fixed version string shown by VersionInfoFragment.
 */
package se.zendeno.postcards.profile.versionandlicensing;

public final class AppVersion {
	public static final AppVersion INSTANCE = new AppVersion();

	public String getVersion() {
		return "5.4.2";
	}

	private AppVersion() {
	}
}
