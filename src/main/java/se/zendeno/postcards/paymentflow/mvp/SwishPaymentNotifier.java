package se.zendeno.postcards.paymentflow.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Notifier for SWISH_PAYMENT. It calls showSwishPayment on the view when this step is reached.
 */
final class SwishPaymentNotifier extends Lambda implements Function2 {

   SwishPaymentNotifier() {
      super(2);
   }

   @Override
   public Object invoke(Object view, Object presenter) {
      this.invoke((PaymentFlowView)view, (PaymentFlowPresenterImpl)presenter);
      return Unit.INSTANCE;
   }

   public final void invoke(PaymentFlowView receiver, PaymentFlowPresenterImpl presenter) {
      receiver.showSwishPayment();
   }

   public static final SwishPaymentNotifier INSTANCE = new SwishPaymentNotifier();
}
