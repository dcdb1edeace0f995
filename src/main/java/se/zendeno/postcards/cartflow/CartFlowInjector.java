/*
 * Field setter used during injection to put the presenter into CartFlowActivity's public presenter
 * field.
 */
package se.zendeno.postcards.cartflow;

import se.zendeno.postcards.cartflow.mvp.CartFlowPresenter;

public final class CartFlowInjector {
    public static void injectPresenter(CartFlowActivity activity, CartFlowPresenter cartFlowPresenter) {
        activity.presenter = cartFlowPresenter;
    }
}
