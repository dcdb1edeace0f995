/*
 * Lets combineLatest keep the RemoteConfig and drop the Unit from the refresh signal, so banners
 * are recomputed whenever either source emits.
 */
package se.zendeno.postcards.repositories;

import io.reactivex.functions.BiFunction;
import kotlin.Unit;
import se.zendeno.postcards.cache.data.RemoteConfig;

final class RemoteConfigCombiner<T1, T2, R> implements BiFunction<RemoteConfig, Unit, RemoteConfig> {
    public static final RemoteConfigCombiner instance = new RemoteConfigCombiner<>();

    @Override
    public final RemoteConfig apply(RemoteConfig remoteConfig, Unit ignored) {
        return remoteConfig;
    }
}
