/*
 * Reports each error it receives to ErrorReporting. PaymentFinalizationModelImpl attaches the
 * shared INSTANCE with doOnError, so reporting happens on the side while the error still flows
 * downstream.
 */
package se.zendeno.postcards.paymentflow.cardpayment.finalization;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;

final class FinalizeErrorConsumer<T> implements Consumer<Throwable> {

    public static final FinalizeErrorConsumer INSTANCE = new FinalizeErrorConsumer();

    @Override
    public final void accept(Throwable e) {
        ErrorReporting errorReporting = ErrorReporting.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(e, "e");
        errorReporting.reportError(e);
    }

}
