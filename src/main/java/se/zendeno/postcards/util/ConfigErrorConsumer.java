/*
 * Error handler for Rx subscriptions that passes each Throwable to ErrorReporting; giving it as
 * onError keeps RxJava from treating the failure as unhandled.
 */
package se.zendeno.postcards.util;

import io.reactivex.functions.Consumer;

import se.zendeno.postcards.common.util.ErrorReporting;

public final class ConfigErrorConsumer<T> implements Consumer<Throwable> {
    final ErrorReporting reporting;

    @Override
    public final void accept(Throwable th) {
        ErrorReporting errorReporting = this.reporting;
        errorReporting.reportError(th);
    }

    public ConfigErrorConsumer(ErrorReporting errorReporting) {
        this.reporting = errorReporting;
    }
}
