package se.zendeno.postcards.paymentflow.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Notifier for INIT: asks the view to show the initializing wait while the payment starts.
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
      receiver.showInitializing();
   }

   public static final InitNotifier INSTANCE = new InitNotifier();
}
