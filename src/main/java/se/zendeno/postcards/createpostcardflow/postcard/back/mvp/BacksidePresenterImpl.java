/*
 * Binds the backside model to its view while the presenter is started. Each start subscribes to
 * the format stream and the recipient count stream, forwards every value to the matching view
 * method and sends any stream error to ErrorReporting. Both subscriptions are handed to the
 * disposer from onStopDisposer, so their lifetime follows that disposer.
 */
package se.zendeno.postcards.createpostcardflow.postcard.back.mvp;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.data.PostcardFormat;

public final class BacksidePresenterImpl extends Presenter<BacksideFormatView, BacksideModel> implements BacksidePresenter {
    @Override
    protected void onStarted() {
        super.onStarted();
        Observable<PostcardFormat> formats = ((BacksideModel) this.model).selectedFormat();
        Consumer formatConsumer = new Consumer<PostcardFormat>() {
            @Override
            public final void accept(PostcardFormat it) {
                // getView is read for each emission rather than captured once, so every value goes
                // to the view held at that moment.
                BacksideFormatView view = BacksidePresenterImpl.this.getView();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                view.showSelectedFormat(it);
            }
        };
        // Wraps ErrorReporting.onRxError as a Function1, which FunctionErrorConsumer adapts into
        // the Consumer that subscribe expects.
        Function1 onFormatError = new OnErrorFormat(ErrorReporting.INSTANCE);

        Disposable formatDisposable = formats.subscribe(formatConsumer, new FunctionErrorConsumer(onFormatError));
        Intrinsics.checkNotNullExpressionValue(formatDisposable, "model.selectedFormat\n   \u2026rrorReporting::onRxError)");
        // Each start makes a new subscription, so this registration is the only thing tying it to
        // a later disposal.
        DisposableExtensionsKt.disposeWith(formatDisposable, DisposableExtensionsKt.onStopDisposer(this));
        Observable<Integer> counts = ((BacksideModel) this.model).numberOfSelectedRecipients();
        Consumer countConsumer = new Consumer<Integer>() {
            @Override
            public final void accept(Integer it) {
                BacksideFormatView view = BacksidePresenterImpl.this.getView();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                view.showNumberOfSelectedItems(it);
            }
        };
        Function1 onNumberError = new OnErrorNumber(ErrorReporting.INSTANCE);

        // Follows the same pattern as the format stream; an error ends only this count
        // subscription and leaves the format subscription running.
        Disposable countDisposable = counts.subscribe(countConsumer, new FunctionErrorConsumer(onNumberError));
        Intrinsics.checkNotNullExpressionValue(countDisposable, "model.numberOfSelectedRe\u2026rrorReporting::onRxError)");
        DisposableExtensionsKt.disposeWith(countDisposable, DisposableExtensionsKt.onStopDisposer(this));
    }

    public BacksidePresenterImpl(BacksideModel model) {
        super(model);
        Intrinsics.checkNotNullParameter(model, "model");
    }
}
