package se.zendeno.postcards.paymentflow.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Notifier for CANCEL. It only finishes the view with a cancelled result, leaving everything else as it
 * is.
 */
final class CancelNotifier extends Lambda implements Function2 {

   CancelNotifier() {
      super(2);
   }

   @Override
   public Object invoke(Object view, Object presenter) {
      this.invoke((PaymentFlowView)view, (PaymentFlowPresenterImpl)presenter);
      return Unit.INSTANCE;
   }

   public final void invoke(PaymentFlowView receiver, PaymentFlowPresenterImpl presenter) {
      receiver.finishWithResult(false);
   }

   public static final CancelNotifier INSTANCE = new CancelNotifier();
}
