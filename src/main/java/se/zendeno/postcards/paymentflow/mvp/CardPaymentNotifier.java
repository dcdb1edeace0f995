package se.zendeno.postcards.paymentflow.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Notifier for CARD_PAYMENT. It only shows the card payment on the view, with no other work done at this
 * step.
 */
final class CardPaymentNotifier extends Lambda implements Function2 {

   CardPaymentNotifier() {
      super(2);
   }

   @Override
   public Object invoke(Object view, Object presenter) {
      this.invoke((PaymentFlowView)view, (PaymentFlowPresenterImpl)presenter);
      return Unit.INSTANCE;
   }

   public final void invoke(PaymentFlowView receiver, PaymentFlowPresenterImpl presenter) {
      receiver.showCardPayment();
   }

   public static final CardPaymentNotifier INSTANCE = new CardPaymentNotifier();
}
