/*
 * Builds UpdateAppInformation from remote config by copying the link and marking deprecated any
 * version at or below the deprecated code, for example 40 against 40.
 */
package se.zendeno.postcards.data;

import se.zendeno.postcards.cache.data.RemoteConfig;

public final class UpdateAppInformationKt {
    public static final UpdateAppInformation toUpdateAppInformation(RemoteConfig.DeprecatedApps deprecatedApps, int versionCode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deprecatedApps, "$this$toUpdateAppInformation");
        return new UpdateAppInformation(deprecatedApps.getUpdateLink(), versionCode <= deprecatedApps.getDeprecatedVersionCode());
    }
}
