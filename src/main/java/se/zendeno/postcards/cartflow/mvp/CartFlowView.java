/*
 * Screen side of the cart flow, with one callback per Step, called by the step notifiers.
 */
package se.zendeno.postcards.cartflow.mvp;

import app.state.PresenterView;

public interface CartFlowView extends PresenterView {
  void showCheckout();

  void cancel();

  void showCart();
}
