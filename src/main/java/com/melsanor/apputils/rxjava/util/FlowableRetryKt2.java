package com.melsanor.apputils.rxjava.util;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FlowableRetryKt2 {

    @NotNull
    public static final <T> Flowable<T> retry(@NotNull Flowable<T> source, int maxRetries, @Nullable BackoffStrategy backoff,
                                         @NotNull Scheduler scheduler, @NotNull Function1<? super Throwable, Boolean> retryIf, @NotNull Completable retryWhen) {
        Intrinsics.checkNotNullParameter(source, "$this$retry");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        Intrinsics.checkNotNullParameter(retryIf, "retryIf");
        Intrinsics.checkNotNullParameter(retryWhen, "retryWhen");
        // One more than maxRetries, so the last error also gets an attempt number and can be
        // turned back into an error. Integer.MAX_VALUE is kept as it is to avoid overflow.
        int count = maxRetries < Integer.MAX_VALUE ? maxRetries + 1 : maxRetries;
        // Any retry signal is delivered on the given scheduler.
        Completable observedRetryWhen = retryWhen.observeOn(scheduler);
        Intrinsics.checkNotNullExpressionValue(observedRetryWhen, "retryWhen.observeOn(scheduler)");

        // A null backoff skips the timer and waits only for retryWhen.
        Flowable retried = source.retryWhen(new RetryHandler(count, retryIf, backoff, observedRetryWhen, scheduler));
        Intrinsics.checkNotNullExpressionValue(retried, "retryWhen { errors ->\n  …nit))\n            }\n    }");
        return retried;
    }
}
