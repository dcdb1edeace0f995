/*
 * Shared RxJava error callback that sends each error it receives to the app's error reporting.
 */
package se.zendeno.postcards.paymentflow.swishpayment.presenter;

import io.reactivex.functions.Consumer;

import se.zendeno.postcards.common.util.ErrorReporting;

final class ErrorReportingConsumer<T> implements Consumer<Throwable> {
    /**
     * A single shared instance, used by SwishModelImpl before errors are wrapped.
     */
    public final static ErrorReportingConsumer instance = new ErrorReportingConsumer();

    ErrorReportingConsumer() {
    }

    public final void accept(Throwable e) {
        ErrorReporting errorReporting = ErrorReporting.INSTANCE;
        errorReporting.reportError(e);
    }
}
