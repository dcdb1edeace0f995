/*
 * Connects the view to the model. onStarted loads the card details, reuseCard saves a draft copy
 * and deleteCard removes the card; each subscribes once and passes success to the matching view
 * method. Every failure is first reported through ErrorReporting and then shown on the view. Each
 * subscription is registered through disposeWith with the disposer from onStopDisposer rather than
 * kept by the presenter.
 */
package se.zendeno.postcards.profile.sentcarddetails.mvp;

import app.state.Presenter;
import app.state.DisposableExtensionsKt;

import io.reactivex.disposables.Disposable;

import se.zendeno.postcards.common.util.ErrorReporting;

public final class SentCardDetailsPresenter extends Presenter<SentCardDetailsView, SentCardDetailsModel> implements SentCardDetailsPresenterContract {

    @Override
    protected void onStarted() {
        // productDetails returns the same Single each time, so every start subscribes again and
        // reloads the details.
        Disposable disposable = model.productDetails()
                .subscribe(details -> {
                    getView().showDetails(details);
                }, e -> {
                    ErrorReporting.INSTANCE.reportError(e);
                    getView().showError(e);
                });
        DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onStopDisposer(this));
    }

    @Override public void reuseCard() {
        Disposable disposable = model.reuseSentCard()
                .subscribe(id -> getView().onReuseSentCard(id.component1(), id.component2()), e -> {
                    ErrorReporting.INSTANCE.reportError(e);
                    getView().showError(e);
                });
        DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onStopDisposer(this));
    }

    public SentCardDetailsPresenter(SentCardDetailsModel model) {
        super(model);
    }

    @Override public void deleteCard() {
        Disposable disposable = model.deleteCard()
                .subscribe(() -> getView().finishAfterDelete(), e -> {
                    ErrorReporting.INSTANCE.reportError(e);
                    getView().showError(e);
                });
        DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onStopDisposer(this));
    }

}
