/*
 * Per-error decision step of RetryHandler: an AddressRepository carrying the error and its attempt
 * number becomes a Single of that number when another try is allowed, or a Single error with the
 * original throwable otherwise.
 */
package com.melsanor.apputils.rxjava.util;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

final class RetryDecider<T, R> implements Function<AddressRepository, SingleSource<? extends Integer>> {
    final RetryHandler handler;

    @NotNull
    public final SingleSource<? extends Integer> apply(@NotNull AddressRepository retryError) {
        Intrinsics.checkNotNullParameter(retryError, "retryError");
        SingleSource result = retryError.getRetry() < this.handler.maxRetries && (Boolean)this.handler.retryIf.invoke(retryError.getThrowable()) ? Single.just(retryError.getRetry()) : Single.error(retryError.getThrowable());
        return result;
    }

    RetryDecider(RetryHandler handler) {
        this.handler = handler;
    }
}
