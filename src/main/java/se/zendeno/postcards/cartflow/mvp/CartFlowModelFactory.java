/*
 * Dagger factory shared as one static instance; each get call builds a new CartFlowModelImpl,
 * which holds no state.
 */
package se.zendeno.postcards.cartflow.mvp;

import dagger.internal.Factory;

public final class CartFlowModelFactory implements Factory<CartFlowModelImpl> {
  private static final CartFlowModelFactory instance = new CartFlowModelFactory();

  public static CartFlowModelFactory getInstance() {
    return instance;
  }

  @Override
  public CartFlowModelImpl get() {
    return new CartFlowModelImpl();
  }
}
