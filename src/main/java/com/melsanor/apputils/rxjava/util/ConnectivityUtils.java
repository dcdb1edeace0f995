/*
 * Connectivity helpers: a Completable that waits for the network to come back, and the shared
 * default ExponentialBackoff.
 */
package com.melsanor.apputils.rxjava.util;

import android.content.Context;

import io.reactivex.Completable;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import java.util.concurrent.TimeUnit;

public final class ConnectivityUtils {
    /**
     * Mask 52 sets bits 4, 16 and 32, so the masked constructor fills minDelay 0,
     * randomizationFactor 0.5 and multiplier 2.0, keeping delayFactor 1 and maxDelay 60, in
     * seconds.
     */
    private static final ExponentialBackoff DEFAULT_BACKOFF = new ExponentialBackoff(1L, TimeUnit.SECONDS, 0L, 60L, 0.0D, 0.0D, 52, null);

    @NotNull
    public static final Completable awaitConnectivity(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The first value is dropped, so a value present at subscription cannot complete this;
        // completion comes with the next true, and false values in between are ignored.
        Completable completable = NetworkConnectivityKt.observeNetworkConnectivity(context).skip(1L).takeUntil(TruePredicate.instance).ignoreElements();
        Intrinsics.checkNotNullExpressionValue(completable, "observeNetworkConnectivi…        .ignoreElements()");
        return completable;
    }

    @NotNull
    public static final ExponentialBackoff getDefaultBackoff() {
        return DEFAULT_BACKOFF;
    }
}
