package se.zendeno.postcards.cartflow.cart.checkout;

import app.state.PresenterView;

import java.util.List;

import se.zendeno.postcards.repositories.OperationState;

/**
 * Display callbacks CartPresenterImpl drives: price details with status, product list, empty cart,
 * and the missing-recipients error from order placement.
 */
public interface CartView extends PresenterView {
    void showPriceDetails(PriceDetails priceDetails);
    void showProducts(List<Product> products);
    void showEmptyCart();
    void showStatus(OperationState status);
    void showMissingRecipientsError();
}
