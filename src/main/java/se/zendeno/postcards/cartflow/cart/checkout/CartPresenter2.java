package se.zendeno.postcards.cartflow.cart.checkout;

import app.state.MvpPresenter;

/**
 * Actions the cart screen forwards from the view to the presenter.
 */
public interface CartPresenter2 extends MvpPresenter<CartView> {

    /**
     * Remove a product from the cart
     */
    void removeProduct(Product product);

    /**
     * Go to checkout
     */
    void checkout();

    /**
     * Place order
     */
    void placeOrder();
}
