/*
 * A single shared function object that takes a PaymentView and only checks that it is non-null,
 * making no call on the view. It serves as the notifier for Step.INIT.
 */
package se.zendeno.postcards.paymentflow.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class Step$1 extends Lambda implements Function1 {
    public static final Step$1 INSTANCE;


    public final void notifyInit(PaymentView receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
    }

    @Override
    public Object invoke(Object p1) {
        // Casting the argument throws ClassCastException for anything that is not a PaymentView,
        // and a null argument then fails the check in notifyInit.
        this.notifyInit((se.zendeno.postcards.paymentflow.mvp.PaymentView)p1);
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new Step$1();
    }

    Step$1() {
        // The arity of 1 matches the one argument taken by invoke.
        super(1);
    }
}
