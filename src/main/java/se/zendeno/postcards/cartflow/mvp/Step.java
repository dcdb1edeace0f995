/*
 * Steps of the cart flow, each paired with a function that updates a CartFlowView for that step,
 * so the presenter renders a step by invoking its notifier.
 */
package se.zendeno.postcards.cartflow.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public enum Step {
  CART(CartNotifier.INSTANCE),
  CHECKOUT(CheckoutNotifier.INSTANCE),
  CANCEL(CancelNotifier.INSTANCE);

  private final Function1<CartFlowView, Unit> notifier;

  Step(Function1<? super CartFlowView, Unit> notifier) {
    this.notifier = (Function1<CartFlowView, Unit>) notifier;
  }

  public final Function1<CartFlowView, Unit> getNotifier() {
    return notifier;
  }
}
