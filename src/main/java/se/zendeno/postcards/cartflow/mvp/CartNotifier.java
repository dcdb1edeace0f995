/*
 * Kotlin one-argument function that shows the cart on the CartFlowView it is given and returns
 * Unit; Step.CART uses its single shared instance.
 */
package se.zendeno.postcards.cartflow.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CartNotifier extends Lambda implements Function1 {
  public static final CartNotifier INSTANCE = new CartNotifier();

  public final void notifyCart(CartFlowView view) {
    view.showCart();
  }

  @Override
  public Object invoke(Object o) {
    notifyCart((CartFlowView) o);
    return Unit.INSTANCE;
  }

  CartNotifier() {
    super(1);
  }
}
