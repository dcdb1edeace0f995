/*
 * Declares the cart flow's dependency graph: an injection entry point for the activity and three
 * builders for per-screen sub-components. Its Builder needs an AppComponent before build().
 */
package se.zendeno.postcards.cartflow;

import se.zendeno.postcards.cartflow.cart.CartComponent;
import se.zendeno.postcards.cartflow.cart.details.CartRouter;
import se.zendeno.postcards.cartflow.checkoutadapter.CheckoutInjector;
import se.zendeno.postcards.di.AppComponent;

public interface CartFlowComponent {
    CheckoutInjector.Builder checkoutBuilder();

    CartComponent.ComponentProvider cartBuilder();

    CartRouter.Builder cartItemBuilder();

    void inject(CartFlowActivity cartFlowActivity);

    public interface Builder {
        CartFlowComponent build();

        Builder appComponent(AppComponent appComponent);
    }
}
