/*
 * Each constant pairs a payment step with one of the four shared Step$n function objects. A caller
 * gets it through getNotifier and calls invoke with a PaymentView to run that step's action on the
 * view.
 */
package se.zendeno.postcards.paymentflow.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Each payment step carries the callback it triggers on the payment view.
enum Step {
    INIT((Function1) (Step$1.INSTANCE)),
    CARD_PAYMENT((Function1) (Step$2.INSTANCE)),
    SWISH_PAYMENT((Function1) (Step$3.INSTANCE)),
    CANCEL((Function1) (Step$4.INSTANCE));
    
    private final Function1<PaymentView, Unit> notifier;
    public final Function1<PaymentView, Unit> getNotifier() {
        return notifier;
    }


    private Step(Function1<? super PaymentView, Unit> notifier) {
        Intrinsics.checkParameterIsNotNull(notifier, "notifier");
        // The wildcard-typed argument is narrowed to Function1<PaymentView, Unit> for storage.
        // This is sound because every constant passes one of the fixed INSTANCE objects.
        this.notifier = (Function1<PaymentView, Unit>)notifier;
    }
}
