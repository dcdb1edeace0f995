/*
 * Cart data contract the presenter drives: price and product streams, a Completable product
 * removal, and order, refresh and clear commands returning nothing.
 */
package se.zendeno.postcards.cartflow.cart.checkout;

import app.state.PresenterModel;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public interface CartModel extends PresenterModel {
    Observable<PriceDetails> getPriceDetails();
    Observable<List<Product>> getCartProducts();
    Completable removeProduct(Product product);
    void placeOrder();
    void refresh();
    void clearCart();
}
