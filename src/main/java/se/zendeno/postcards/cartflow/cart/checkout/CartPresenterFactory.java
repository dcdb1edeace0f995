/*
 * Dagger factory that pairs a CartModel provider with a CartFlowPresenter provider and, on each
 * get(), builds a fresh CartPresenterImpl from one value of each, model first.
 */
package se.zendeno.postcards.cartflow.cart.checkout;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.zendeno.postcards.cartflow.mvp.CartFlowPresenter;

public final class CartPresenterFactory implements Factory<CartPresenterImpl> {

  private final Provider<CartModel> cartModelProvider;

  private final Provider<CartFlowPresenter> flowPresenterProvider;

  public CartPresenterFactory(Provider<CartModel> cartModelProvider,
                              Provider<CartFlowPresenter> flowPresenterProvider) {
    this.cartModelProvider = cartModelProvider;
    this.flowPresenterProvider = flowPresenterProvider;
  }

  public static CartPresenterFactory create(Provider<CartModel> cartModelProvider,
                                            Provider<CartFlowPresenter> flowPresenterProvider) {
    return new CartPresenterFactory(cartModelProvider, flowPresenterProvider);
  }

  @Override
  public CartPresenterImpl get() {
    // Providers are dereferenced here, not at construction, so each presenter receives whatever
    // instances the providers hand out at that moment.
    return new CartPresenterImpl(
        cartModelProvider.get(), flowPresenterProvider.get());
  }
}
