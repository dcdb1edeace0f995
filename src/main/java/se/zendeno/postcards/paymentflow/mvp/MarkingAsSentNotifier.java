/*
 * Notifier for MARKING_AS_SENT: instead of changing the view, it asks the presenter to mark
 * postcards as sent, and the presenter pushes SUCCESS once that work completes.
 */
package se.zendeno.postcards.paymentflow.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class MarkingAsSentNotifier extends Lambda implements Function2 {

   MarkingAsSentNotifier() {
      super(2);
   }

   @Override
   public Object invoke(Object view, Object presenter) {
      this.invoke((PaymentFlowView)view, (PaymentFlowPresenterImpl)presenter);
      return Unit.INSTANCE;
   }

   public final void invoke(PaymentFlowView receiver, PaymentFlowPresenterImpl presenter) {
      PaymentFlowPresenterImpl.access$markPostcardsAsSent(presenter);
   }

   public static final MarkingAsSentNotifier INSTANCE = new MarkingAsSentNotifier();
}
