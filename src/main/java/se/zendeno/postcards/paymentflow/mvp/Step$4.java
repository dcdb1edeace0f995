/*
 * A single shared function object that, given a non-null PaymentView, calls closePayment with
 * false. It serves as the notifier for Step.CANCEL, and invoke casts its argument and returns
 * Unit.
 */
package se.zendeno.postcards.paymentflow.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class Step$4 extends Lambda implements Function1 {
    public static final Step$4 INSTANCE;

    public final void notifyCancel(PaymentView receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        // The false argument is the only thing that sets this step apart from a plain close.
        receiver.closePayment(false);
    }

    @Override
    public Object invoke(Object p1) {
        this.notifyCancel((se.zendeno.postcards.paymentflow.mvp.PaymentView)p1);
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new Step$4();
    }

    Step$4() {
        super(1);
    }
}
