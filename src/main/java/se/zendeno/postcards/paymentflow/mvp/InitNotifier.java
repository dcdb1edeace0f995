package se.zendeno.postcards.paymentflow.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Notifier for INIT: asks the view to show the payment options so the user can pick how to pay.
 */
final class InitNotifier extends Lambda implements Function2 {

   InitNotifier() {
      super(2);
   }

   @Override
   public Object invoke(Object view, Object presenter) {
      this.invoke((PaymentFlowView)view, (PaymentFlowPresenterImpl)presenter);
      return Unit.INSTANCE;
   }

   public final void invoke(PaymentFlowView receiver, PaymentFlowPresenterImpl presenter) {
      receiver.showPaymentOptions();
   }

   public static final InitNotifier INSTANCE = new InitNotifier();
}
