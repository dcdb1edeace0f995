/*
 * Empty model implementation; the cart flow keeps its step state in the presenter instead.
 */
package se.zendeno.postcards.cartflow.mvp;

public final class CartFlowModelImpl implements CartFlowModel {
  public CartFlowModelImpl() {
  }
}
