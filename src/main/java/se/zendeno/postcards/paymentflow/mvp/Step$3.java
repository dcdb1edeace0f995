/*
 * A single shared function object that, given a non-null PaymentView, calls startSwishPayment on
 * it. It is the notifier for Step.SWISH_PAYMENT, and invoke casts its argument and returns Unit.
 */
package se.zendeno.postcards.paymentflow.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class Step$3 extends Lambda implements Function1 {
    public static final Step$3 INSTANCE;

    public final void notifySwishPayment(PaymentView receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        // This is reached only after the receiver check passes. A null view throws before this
        // call is made.
        receiver.startSwishPayment();
    }

    @Override
    public Object invoke(Object p1) {
        this.notifySwishPayment((se.zendeno.postcards.paymentflow.mvp.PaymentView)p1);
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new Step$3();
    }

    Step$3() {
        super(1);
    }
}
