package se.zendeno.postcards.repositories;

import io.reactivex.functions.Consumer;
import se.zendeno.postcards.common.util.ErrorReporting;

/**
 * Reports a fetch failure before it is swallowed by the fallback to Unavailable.
 * Also forwards stream errors to the error reporter given at construction so failed refreshes are not lost.
 */
public final class ErrorReportingConsumer<T> implements Consumer<Throwable> {
    public static final ErrorReportingConsumer INSTANCE = new ErrorReportingConsumer<>();

    final ErrorReporting reporting;

    ErrorReportingConsumer() {
        this(ErrorReporting.INSTANCE);
    }

    public ErrorReportingConsumer(ErrorReporting reporting) {
        this.reporting = reporting;
    }

    @Override
    public final void accept(Throwable e) {
        ErrorReporting errorReporting = this.reporting;
        errorReporting.reportError(e);
    }
}
