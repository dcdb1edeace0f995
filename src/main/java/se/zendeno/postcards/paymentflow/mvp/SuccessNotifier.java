package se.zendeno.postcards.paymentflow.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Notifier for SUCCESS. It passes the model's getPaymentId value, which is the receipt email, to
 * showPaymentSuccessful on the view.
 */
final class SuccessNotifier extends Lambda implements Function2 {

   SuccessNotifier() {
      super(2);
   }

   @Override
   public Object invoke(Object view, Object presenter) {
      this.invoke((PaymentFlowView)view, (PaymentFlowPresenterImpl)presenter);
      return Unit.INSTANCE;
   }

   public final void invoke(PaymentFlowView receiver, PaymentFlowPresenterImpl presenter) {
      receiver.showPaymentSuccessful(PaymentFlowPresenterImpl.access$getModel$p(presenter).getPaymentId());
   }

   public static final SuccessNotifier INSTANCE = new SuccessNotifier();
}
