/*
 * A single shared function object that, given a non-null PaymentView, calls startCardPayment on
 * it. It is the notifier for Step.CARD_PAYMENT, and invoke adapts the untyped Function1 call to
 * that typed method.
 */
package se.zendeno.postcards.paymentflow.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class Step$2 extends Lambda implements Function1 {
    public static final Step$2 INSTANCE;

    public final void notifyCardPayment(PaymentView receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        // The call happens only after the null check, so a null view fails before reaching the
        // view.
        receiver.startCardPayment();
    }

    @Override
    public Object invoke(Object p1) {
        this.notifyCardPayment((se.zendeno.postcards.paymentflow.mvp.PaymentView)p1);
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new Step$2();
    }

    Step$2() {
        super(1);
    }
}
