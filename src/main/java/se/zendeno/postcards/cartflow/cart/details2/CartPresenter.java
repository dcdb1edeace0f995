package se.zendeno.postcards.cartflow.cart.details2;

import app.state.MvpPresenter;

/**
 * Actions of the cart item's details screen.
 */
public interface CartPresenter extends MvpPresenter<CartView> {
    /** Removes the postcard from the cart (the remove row, once confirmed). */
    void onCheckout();
}
