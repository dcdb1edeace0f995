/*
 * Target of the details presenter: one call with the postcard's product details per read.
 */
package se.zendeno.postcards.cartflow.cart.details2;

import app.state.PresenterView;

import se.zendeno.postcards.product.ProductDetails;

/**
 * The cart item's details screen.
 */
public interface CartView extends PresenterView {
    void showProductDetails(ProductDetails productDetails);
}
