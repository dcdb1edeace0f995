/*
 * Presenter for the sent postcards screen. On every start it subscribes to the model's list
 * stream, passes each list to the view, and reports stream errors to the shared ErrorReporting
 * instance. The subscription is handed to the stop disposer, so stopping disposes it and a later
 * start subscribes again.
 */
package se.zendeno.postcards.profile.sentpostcards;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.data.SentPostcard;

public final class SentPostcardsPresenterImpl extends Presenter<se.zendeno.postcards.profile.sentpostcards.SentPostcardsView, SentPostcardsModel> implements SentPostcardsPresenter {

    public SentPostcardsPresenterImpl(SentPostcardsModel model) {
        super(model);
        Intrinsics.checkNotNullParameter(model, "model");
    }

    @Override
    protected void onStarted() {
        super.onStarted();
        SentPostcardsModel model = this.model;
        Consumer<List<SentPostcard>> sentPostcardsConsumer = new Consumer<List<SentPostcard>>() {
            @Override
            public final void accept(List<SentPostcard> list) {
                SentPostcardsView view = getView();
                // If this check throws, RxJava's lambda observer routes the exception to the error
                // consumer and ends the subscription.
                Intrinsics.checkNotNullExpressionValue(list, "it");
                view.showSentPostcards(list);
            }
        };
        SentPostcardsErrorHandler errorHandler = new SentPostcardsErrorHandler(ErrorReporting.INSTANCE);
        Disposable sentPostcardsDisposable = model.getSentPostcards().subscribe(sentPostcardsConsumer, new SentPostcardsErrorConsumer(errorHandler));
        Intrinsics.checkNotNullExpressionValue(sentPostcardsDisposable, "model.sentPostcards\n    …rrorReporting::onRxError)");
        // Without this the subscription would outlive the stop and keep pushing lists to the view.
        DisposableExtensionsKt.disposeWith(sentPostcardsDisposable, DisposableExtensionsKt.onStopDisposer(this));
    }
}
