package se.zendeno.postcards.repositories;

import io.reactivex.functions.Consumer;
import se.zendeno.postcards.common.util.ErrorReporting;

/**
 * Reports a fetch failure before it is swallowed by the fallback to Unavailable.
 */
final class ErrorReportingConsumer<T> implements Consumer<Throwable> {
    public static final ErrorReportingConsumer INSTANCE = new ErrorReportingConsumer<>();

    ErrorReportingConsumer() {
    }

    @Override
    public final void accept(Throwable e) {
        ErrorReporting errorReporting = ErrorReporting.INSTANCE;
        errorReporting.reportError(e);
    }
}
