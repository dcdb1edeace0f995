/*
 * retryWhen handler that turns the stream of source errors into a stream of retry signals. Each
 * error passes through RetryErrorFactory, RetryDecider and RetryDelay in that order, and all three
 * read the settings stored here.
 */
package com.melsanor.apputils.rxjava.util;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.reactivestreams.Publisher;

final class RetryHandler<T, R> implements Function<Flowable<Throwable>, Publisher<?>> {
    
    final int maxRetries;
    @NotNull
    final Function1 retryIf;
    @Nullable
    final BackoffStrategy backoff;
    @NotNull
    final Completable retryWhen;
    @NotNull
    final Scheduler scheduler;
    
    @NotNull
    public final Publisher<?> apply(@NotNull Flowable<Throwable> errors) {
        Intrinsics.checkNotNullParameter(errors, "errors");
        // Pair each error with its attempt number, then decide whether to retry and wait before retrying
        return errors
            .zipWith(
                Flowable.range(1, maxRetries),
                new Function2Adapter(RetryErrorFactory.instance)
                )
            .flatMapSingle(new RetryDecider<>(this))
            .flatMapSingle(new RetryDelay<>(this));
    }
    
    RetryHandler(int maxRetries, Function1 retryIf, BackoffStrategy backoff, Completable retryWhen, Scheduler scheduler) {
        this.maxRetries = maxRetries;
        this.retryIf = retryIf;
        this.backoff = backoff;
        this.retryWhen = retryWhen;
        this.scheduler = scheduler;
    }
}
