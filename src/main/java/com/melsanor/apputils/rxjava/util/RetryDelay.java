/*
 * Wait step of RetryHandler: turns an allowed attempt number into a Single of Unit that succeeds
 * once the retry may happen.
 */
package com.melsanor.apputils.rxjava.util;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import java.util.concurrent.TimeUnit;

final class RetryDelay<T, R> implements Function<Integer, SingleSource<? extends Unit>> {
    final RetryHandler handler;

    @NotNull
    public final SingleSource<? extends Unit> apply(@NotNull Integer retry) {
        Intrinsics.checkNotNullParameter(retry, "retry");
        BackoffStrategy backoff = this.handler.backoff;
        Completable delay;
        if (backoff == null) {
            delay = this.handler.retryWhen;
        } else {
            // ambArray follows whichever source finishes first, so a retryWhen completing at 500
            // ms beats a 2000 ms backoff; if retryWhen errors first, this Single fails with that
            // error.
            delay = Completable.ambArray(Completable.timer(backoff.delayFor(retry), TimeUnit.MILLISECONDS, this.handler.scheduler), this.handler.retryWhen);
            Intrinsics.checkNotNullExpressionValue(delay, "Completable\n            …                        )");
        }

        SingleSource result = delay.andThen(Single.just(Unit.INSTANCE));
        return result;
    }

    RetryDelay(RetryHandler handler) {
        this.handler = handler;
    }
}
