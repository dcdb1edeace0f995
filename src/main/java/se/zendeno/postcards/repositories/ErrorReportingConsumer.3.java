package se.zendeno.postcards.repositories;

import se.zendeno.postcards.common.util.ErrorReporting;

/**
 * Forwards every received error to the reporter given at construction.
 */
public final class ErrorReportingConsumer<T> implements io.reactivex.e0.g_2<Throwable> {
    final ErrorReporting $reporting;

    public ErrorReportingConsumer(ErrorReporting errorReporting) {
        this.$reporting = errorReporting;
    }

    @Override
    public final void accept(Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(throwable, "it");
        this.$reporting.reportError(throwable);
    }
}
