/*
 * Rx error callback that hands each received Throwable to the held ErrorReporting's onRxError.
 * CacheUpdater uses it to report errors from its startup subscription.
 */
package se.zendeno.postcards.cache.update;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;

public final class ErrorConsumer<T> implements Consumer<Throwable> {
    final ErrorReporting reporting;

    @Override
    public final void accept(Throwable error) {
        Intrinsics.checkNotNullExpressionValue(error, "it");
        this.reporting.onRxError(error);
    }

    public ErrorConsumer(ErrorReporting errorReporting) {
        this.reporting = errorReporting;
    }
}
