package se.zendeno.postcards.paymentflow.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Notifier for FINALIZING. It calls showFinalizing on the view as soon as finalization starts, before
 * the result arrives.
 */
final class FinalizingNotifier extends Lambda implements Function2 {

   FinalizingNotifier() {
      super(2);
   }

   @Override
   public Object invoke(Object view, Object presenter) {
      this.invoke((PaymentFlowView)view, (PaymentFlowPresenterImpl)presenter);
      return Unit.INSTANCE;
   }

   public final void invoke(PaymentFlowView receiver, PaymentFlowPresenterImpl presenter) {
      receiver.showFinalizing();
   }

   public static final FinalizingNotifier INSTANCE = new FinalizingNotifier();
}
