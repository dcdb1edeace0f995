/*
 * Kotlin one-argument function that shows checkout on the CartFlowView it is given and returns
 * Unit; Step.CHECKOUT holds its shared instance as its notifier.
 */
package se.zendeno.postcards.cartflow.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CheckoutNotifier extends Lambda implements Function1 {
  public static final CheckoutNotifier INSTANCE = new CheckoutNotifier();

  public final void notifyCheckout(CartFlowView view) {
    view.showCheckout();
  }

  @Override
  public Object invoke(Object o) {
    notifyCheckout((CartFlowView) o);
    return Unit.INSTANCE;
  }

  CheckoutNotifier() {
    super(1);
  }
}
