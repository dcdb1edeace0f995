/*
 * Cart graph contract: ComponentProvider builds it, and inject fills a CartFragment.
 */
package se.zendeno.postcards.cartflow.cart;

/**
 * Cart overview graph: injects the cart screen. Built through the flow component's cartBuilder.
 */
public interface CartComponent {
    void inject(CartFragment cartFragment);

    interface ComponentProvider {
        CartComponent build();
    }
}
