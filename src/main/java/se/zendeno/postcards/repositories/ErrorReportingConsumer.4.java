package se.zendeno.postcards.repositories;

import io.reactivex.functions.Consumer;
import se.zendeno.postcards.common.util.ErrorReporting;

/**
 * Sends every stream error to error reporting so failures are not swallowed.
 */
public final class ErrorReportingConsumer<T> implements Consumer<Throwable> {
    final ErrorReporting reporting;

    @Override
    public final void accept(Throwable it) {
        this.reporting.reportError(it);
    }

    public ErrorReportingConsumer(ErrorReporting reporting) {
        this.reporting = reporting;
    }
}
