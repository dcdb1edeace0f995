/*
 * Cart-screen presenter that turns CartModel streams into CartView calls and forwards checkout
 * actions. onStarted subscribes to price details and cart products, ties both subscriptions to the
 * stop disposer, then asks the model to refresh. productCount keeps the last product list size
 * across state restoration so the empty-cart state appears only when a list shrinks to none.
 * placeOrder reads one price snapshot and either reports missing recipients or clears the cart and
 * advances the flow; all stream errors go to ErrorReporting.onRxError.
 */
package se.zendeno.postcards.cartflow.cart.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;
import app.state.SavedStateHolder;
import app.state.StateRestorationKt;

import com.melsanor.apputils.rxjava.util.RxActions;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;

import se.zendeno.postcards.cartflow.mvp.CartFlowPresenter;
import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.repositories.OperationError;
import se.zendeno.postcards.repositories.OperationState;

public final class CartPresenterImpl extends Presenter<CartView, CartModel> implements
    CartPresenter2 {

  private final CartFlowPresenter flowPresenter;
  /**
   * -1 means no product list seen yet; any real size is at least 0, so the first emission never
   * counts as a removal.
   */
  private int productCount = -1;

  public CartPresenterImpl(final CartModel model, final CartFlowPresenter flowPresenter) {
    super(model);
    this.flowPresenter = flowPresenter;

    // Registers save and restore blocks under this key so productCount outlives the saved-state
    // cycle; a null restored state leaves the -1 default.
    StateRestorationKt.stateRestoration(this, "com.melsanor.apputils.common.mvp.SavedState", (SavedStateHolder<SavedCount> holder) -> {
      holder.setSaveBlock(() -> {
        return new SavedCount(productCount);
      });
      holder.setRestoreBlock((SavedCount state) -> {
        if (state != null) {
          this.productCount = ((SavedCount) state).getCount();
        }
        return Unit.INSTANCE;
      });
      return Unit.INSTANCE;
    });
  }

  /**
   * Parcelable wrapper for productCount: writeToParcel writes a single int and CountCreator reads
   * it back, so both must stay in step.
   */
  public static final class SavedCount implements Parcelable {
    private final int count;

    public SavedCount(int count) {
      this.count = count;
    }

    public int getCount() {
      return count;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
      parcel.writeInt(count);
    }

    public static final Parcelable.Creator<SavedCount> CREATOR = new CountCreator();

    public static final class CountCreator implements Parcelable.Creator<SavedCount> {

      @Override
      public final SavedCount createFromParcel(Parcel inData) {
        return new SavedCount(inData.readInt());
      }

      @Override
      public final SavedCount[] newArray(int i) {
        return new SavedCount[i];
      }
    }
  }

  @Override protected void onStarted() {
    super.onStarted();

    Observable<PriceDetails> priceStream = model.getPriceDetails();
    Disposable priceDisposable = priceStream
        .subscribe(priceDetails -> {
          getView().showPriceDetails(priceDetails);
          getView().showStatus(priceDetails.getStatus());
        }, new RxConsumer(new PriceErrorHandler(ErrorReporting.INSTANCE)));
    DisposableExtensionsKt.disposeWith(priceDisposable, DisposableExtensionsKt.onStopDisposer(this));

    Observable<List<Product>> productsStream = model.getCartProducts();
    Disposable productsDisposable = productsStream
        .subscribe(products -> {
            getView().showProducts(products);
            // Only show the empty state when products were removed, not on the first emission
            if (products.isEmpty() && productCount > products.size()) {
              getView().showEmptyCart();
            }
            // Stored after the check so the comparison uses the previous size: sizes 2 then 0 give
            // 2 > 0 and show the empty cart, a second empty list gives 0 > 0 and does not repeat
            // it, and a restored count of 3 followed by an empty first list shows it.
            productCount = products.size();
        },
          new RxConsumer(new ProductsErrorHandler(ErrorReporting.INSTANCE)));
    DisposableExtensionsKt.disposeWith(productsDisposable, DisposableExtensionsKt.onStopDisposer(this));

    // Requested only after both subscriptions are in place.
    model.refresh();
  }

  @Override public void removeProduct(final Product product) {
    // Completion does nothing; a failure is passed to ErrorReporting.onRxError.
    model.removeProduct(product)
        .subscribe(RxActions.emptyAction(), new CompletableErrorHandler<Object>(ErrorReporting.INSTANCE));
  }

  @Override public void checkout() {
    model.placeOrder();
  }

  @Override public void placeOrder() {
    // firstOrError takes only the current price snapshot and signals an error instead if the
    // stream completes without one.
    Disposable disposable = model.getPriceDetails()
        .firstOrError()
        .subscribe(priceDetails -> {
          // Only MISSING_RECIPIENTS among Failed errors reaches the view; other failures, and any
          // status that is neither Failed nor Finished, lead to no action.
          if (priceDetails.getStatus() instanceof OperationState.Failed) {
            OperationError error = ((OperationState.Failed) priceDetails.getStatus()).getError();
            if (error == OperationError.MISSING_RECIPIENTS) {
              getView().showMissingRecipientsError();
            }
          } else if (priceDetails.getStatus() instanceof OperationState.Finished) {
            model.clearCart();
            flowPresenter.goNext();
          }
        }, new RxConsumer(new CartActionErrorHandler(ErrorReporting.INSTANCE)));
    DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onStopDisposer(this));
  }
}
