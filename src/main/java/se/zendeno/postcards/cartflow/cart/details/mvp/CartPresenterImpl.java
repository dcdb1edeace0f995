/*
 * On each start, subscribes to the model's single details read and renders the result; onCheckout
 * asks the model to clear the cart. Errors from either go to error reporting.
 */
package se.zendeno.postcards.cartflow.cart.details.mvp;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;

import com.melsanor.apputils.rxjava.util.NoOpCallbacks;

import io.reactivex.disposables.Disposable;

import se.zendeno.postcards.cartflow.cart.details2.CartModel;
import se.zendeno.postcards.cartflow.cart.details2.CartPresenter;
import se.zendeno.postcards.cartflow.cart.details2.CartView;
import se.zendeno.postcards.common.util.ErrorReporting;

/**
 * Shows the postcard's details each time the screen starts, and removes it from the cart on
 * request.
 */
public final class CartPresenterImpl extends Presenter<CartView, CartModel> implements CartPresenter {
    public CartPresenterImpl(CartModel model) {
        super(model);
    }

    @Override
    protected void onStarted() {
        super.onStarted();
        // Subscribed again on every start, so returning to the screen re-reads the details.
        // Disposal on stop drops a read still running, so it cannot render on a stopped view.
        Disposable disposable = model.productDetails()
            .subscribe(details -> getView().showProductDetails(details), ErrorReporting::onRxError);
        DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onStopDisposer(this));
    }

    @Override
    public void onCheckout() {
        // This subscription is not tied to stop, so the removal keeps running after the screen
        // stops; its errors only reach error reporting.
        model.clearCart().subscribe(NoOpCallbacks.INSTANCE, ErrorReporting::onRxError);
    }
}
