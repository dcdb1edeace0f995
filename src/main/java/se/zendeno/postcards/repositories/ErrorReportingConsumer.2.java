package se.zendeno.postcards.repositories;

import se.zendeno.postcards.common.util.ErrorReporting;

/**
 * Forwards stream errors to the error reporter so failed refreshes are not lost.
 */
public final class ErrorReportingConsumer<T> implements io.reactivex.e0.g_2<Throwable> {
    final ErrorReporting errorReporting;

    public ErrorReportingConsumer(ErrorReporting errorReporting) {
        this.errorReporting = errorReporting;
    }

    @Override
    public final void accept(Throwable error) {
        ErrorReporting errorReporting = this.errorReporting;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(error, "it");
        errorReporting.reportError(error);
    }
}
