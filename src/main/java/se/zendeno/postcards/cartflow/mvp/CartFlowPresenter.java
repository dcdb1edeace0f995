/*
 * Presenter contract for moving the cart flow forward or back between its steps.
 */
package se.zendeno.postcards.cartflow.mvp;

import app.state.MvpPresenter;

public interface CartFlowPresenter extends MvpPresenter<CartFlowView> {

  void goNext();

  void goBack();
}
