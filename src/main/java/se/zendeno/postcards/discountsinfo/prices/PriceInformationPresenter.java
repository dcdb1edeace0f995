/*
 * Shows price information while the screen is started. On each start the presenter subscribes to
 * the model's price stream and passes each item's aggregated prices and currency to the view.
 * Errors go to the shared error reporting instance through RxErrorHandler wrapped in
 * FunctionConsumer. The subscription is tied to the stop event, so each start/stop cycle owns
 * exactly one subscription.
 */
package se.zendeno.postcards.discountsinfo.prices;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.data.PriceInformation;

public final class PriceInformationPresenter extends Presenter<PriceInformationView, PriceInformationModel> implements PriceInformationPresenterProvider {

    public PriceInformationPresenter(PriceInformationModel model) {
        super(model);
        Intrinsics.checkNotNullParameter(model, "model");
    }

    @Override
    protected void onStarted() {
        // The base start logic runs first, so the superclass is in its started state before any
        // item can reach the view.
        super.onStarted();
        Observable<PriceInformation> observable = this.model.getPriceInformation();

        // Runs on the main thread because the model applies observeOn before handing out the
        // stream.
        Consumer<PriceInformation> consumer = new Consumer<PriceInformation>() {
            @Override
            public final void accept(PriceInformation priceInfo) {
                ((PriceInformationView) PriceInformationPresenter.this.getView()).showPriceInformation(priceInfo.getAggregatedPrice(), priceInfo.getCurrency());
            }
        };

        // Adapts ErrorReporting.onRxError into a Kotlin function, which FunctionConsumer then
        // turns into the Rx error consumer.
        RxErrorHandler errorHandler = new RxErrorHandler(ErrorReporting.INSTANCE);

        Disposable disposable = observable.subscribe(consumer, new FunctionConsumer(errorHandler));

        Intrinsics.checkNotNullExpressionValue(disposable, "model.priceInformation\n \u2026rrorReporting::onRxError)");

        // Disposes the subscription on stop; without this, every restart would add another live
        // subscription updating the view.
        DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onStopDisposer(this));
    }
}
