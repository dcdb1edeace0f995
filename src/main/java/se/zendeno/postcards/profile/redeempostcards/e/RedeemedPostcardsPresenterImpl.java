/*
 * Connects RedeemedPostcardsModel to RedeemedPostcardsView. On start it subscribes to the model's
 * credits, shows each value on the view and sends errors to ErrorReporting; refresh passes
 * straight through to the model.
 */
package se.zendeno.postcards.profile.redeempostcards.e;

import app.state.Presenter;
import app.state.DisposableExtensionsKt;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;

/**
 * Presenter for showing redeemed postcards
 */

public final class RedeemedPostcardsPresenterImpl
        extends Presenter<RedeemedPostcardsView, RedeemedPostcardsModel> implements RedeemedPostcardsPresenter {

    public RedeemedPostcardsPresenterImpl(RedeemedPostcardsModel model) {
        super(model);
    }

    @Override
    protected void onStarted() {
        super.onStarted();
        Observable credits = ((RedeemedPostcardsModel) model).observeCredits();
        Consumer<Integer> creditsConsumer = new Consumer<Integer>() {
            @Override
            public final void accept(Integer it) {
                RedeemedPostcardsView view = getView();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                view.showCredits(it);
            }
        };
        OnRxErrorFunction errorFunction = new OnRxErrorFunction(ErrorReporting.INSTANCE);
        // Errors travel through FunctionConsumer to ErrorReporting.onRxError, so a failure in the
        // credits stream is reported rather than left without an error handler.
        io.reactivex.disposables.Disposable disposable = credits.subscribe(creditsConsumer, new FunctionConsumer(errorFunction));
        Intrinsics.checkNotNullExpressionValue(disposable, "model.credits\n          …rrorReporting::onRxError)");
        // Ties the subscription to the presenter's stop disposer; because onStarted subscribes
        // again on each start, this disposal keeps earlier subscriptions from piling up.
        DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onStopDisposer(this));
    }

    @Override
    public void refresh() {
        model.refresh();
    }
}
