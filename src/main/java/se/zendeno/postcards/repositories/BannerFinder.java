/*
 * Looks up one info message by id in a RemoteConfig for the dismiss flow in
 * RemoteMessageRepository.
 */
package se.zendeno.postcards.repositories;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import se.zendeno.postcards.cache.data.RemoteConfig;

final class BannerFinder<T, R> implements Function<RemoteConfig, RemoteConfig.Messages.Information> {
    final String bannerId;

    @Override
    public final RemoteConfig.Messages.Information apply(RemoteConfig remoteConfig) {
        // Only the info list is searched, not the critical list, and entries are checked in list
        // order. Ids are compared with null-safe equality.
        for (RemoteConfig.Messages.Information information : remoteConfig.getMessages().getInfo()) {
            if (Intrinsics.areEqual(information.getId(), this.bannerId)) {
                return information;
            }
        }

        // Returning null makes RxJava's map fail the stream with a NullPointerException.
        return null;
    }

    BannerFinder(String bannerId) {
        this.bannerId = bannerId;
    }
}
