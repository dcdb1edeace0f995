package se.zendeno.postcards.cartflow.cart.details2;

import app.state.PresenterModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import se.zendeno.postcards.product.ProductDetails;

/**
 * Model of one cart item's details screen.
 */
public interface CartModel extends PresenterModel {
    /** The postcard's details, as it is when first read. */
    Single<ProductDetails> productDetails();

    /** Removes the postcard from the cart. */
    Completable clearCart();
}
