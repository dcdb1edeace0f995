package se.zendeno.postcards.paymentflow.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Notifier for MOBILE_PAY_PAYMENT. It shows the MobilePay payment on the view, with no other work done at this
 * step.
 */
final class MobilePayPaymentNotifier extends Lambda implements Function2 {

   MobilePayPaymentNotifier() {
      super(2);
   }

   @Override
   public Object invoke(Object view, Object presenter) {
      this.invoke((PaymentFlowView)view, (PaymentFlowPresenterImpl)presenter);
      return Unit.INSTANCE;
   }

   public final void invoke(PaymentFlowView receiver, PaymentFlowPresenterImpl presenter) {
      receiver.showMobilePayPayment();
   }

   public static final MobilePayPaymentNotifier INSTANCE = new MobilePayPaymentNotifier();
}
