/*
 * Turns each RemoteConfig emission into update information for one app version, built from the
 * config's deprecated apps list.
 */
package se.zendeno.postcards.repositories;

import io.reactivex.functions.Function;
import se.zendeno.postcards.cache.data.RemoteConfig;
import se.zendeno.postcards.data.UpdateAppInformation;
import se.zendeno.postcards.data.UpdateAppInformationKt;

final class VersionedMessageMapper<T, R> implements Function<RemoteConfig, UpdateAppInformation> {
    /**
     * Fixed when the mapper is created, so every emission is compared against the same version.
     */
    final int appVersionCode;

    @Override
    public final UpdateAppInformation apply(RemoteConfig it) {
        return UpdateAppInformationKt.toUpdateAppInformation(it.getDeprecatedApps(), this.appVersionCode);
    }

    VersionedMessageMapper(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }
}
