/*
 * Sends each error it receives to the shared ErrorReporting instance, so it can sit in an Rx chain
 * as a side-effect step that records a failure without changing or swallowing it.
 */
package se.zendeno.postcards.paymentflow.mobilepay.mvp;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;

final class ErrorReportingConsumer<T> implements Consumer<Throwable> {
    public static final ErrorReportingConsumer INSTANCE = new ErrorReportingConsumer();

    ErrorReportingConsumer() {
    }

    @Override
    public final void accept(Throwable error) {
        ErrorReporting errorReporting = ErrorReporting.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(error, "e");
        errorReporting.reportError(error);
    }
}
