/*
 * Dagger factory that keeps a model provider and, on each get, asks it for a CartFlowModel and
 * builds a new CartFlowPresenterImpl around it.
 */
package se.zendeno.postcards.cartflow.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartFlowPresenterFactory implements Factory<CartFlowPresenterImpl> {
  private final Provider<CartFlowModel> modelProvider;

  public CartFlowPresenterFactory(Provider<CartFlowModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static CartFlowPresenterFactory create(Provider<CartFlowModel> modelProvider) {
    return new CartFlowPresenterFactory(modelProvider);
  }

  @Override
  public CartFlowPresenterImpl get() {
    // A new presenter is made on every call; whether they share a model depends on what the
    // provider returns.
    return new CartFlowPresenterImpl(modelProvider.get());
  }
}
