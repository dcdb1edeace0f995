/*
 * Sets a SelectRegionFragment's settings and locale-helper fields directly, with one static method
 * per field, and each call is a plain assignment that can run in either order.
 */
package se.zendeno.postcards.profile.languageandregion;

import app.support.LocaleHelper;

import se.zendeno.postcards.preferences.Settings;

public final class RegionScreenInjector {

    public static void injectPreferences(SelectRegionFragment activity, Settings preferences) {
        activity.preferences = preferences;
    }

    public static void injectLocaleHelper(SelectRegionFragment activity, LocaleHelper localeHelper) {
        activity.localeHelper = localeHelper;
    }

}
