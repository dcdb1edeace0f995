/*
 * Presenter that loads the emoji list into its view and forwards picks to the model. On start it
 * subscribes to the model's list unless a list has already been shown. On success it pushes the
 * list to the view, and failures go to ErrorReporting through FunctionConsumer and
 * OnRxErrorReference. The subscription is disposed when the presenter stops.
 */
package se.zendeno.postcards.createpostcardflow.editors.emoji.picker;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;

public final class EmojiPresenterImpl extends Presenter<EmojiView, EmojiModel> implements EmojiPresenter {
    // Set once the emoji list has been shown, so it is only loaded on the first start.
    private boolean emojisLoaded;

    public EmojiPresenterImpl(EmojiModel model) {
        super(model);
    }

    @Override
    public void onEmojiSelected(CharSequence emoji) {
        Intrinsics.checkNotNullParameter(emoji, "emoji");
        model.addEmoji(emoji);
    }

    @Override
    protected void onStarted() {
        super.onStarted();
        // The flag is set only on success, so a start that stops before the list arrives, or that
        // fails, subscribes again on the next start.
        if (!this.emojisLoaded) {
            Disposable disposable = model.getEmojis().subscribe(new Consumer<List<? extends CharSequence>>() {
                @Override
                public final void accept(List<? extends CharSequence> list) {
                    EmojiView view = getView();
                    Intrinsics.checkNotNullExpressionValue(list, "it");
                    view.showEmojis(list);
                    emojisLoaded = true;
                }
            }, new FunctionConsumer(new OnRxErrorReference(ErrorReporting.INSTANCE)));
            Intrinsics.checkNotNullExpressionValue(disposable, "model.emojis\n           \u2026rrorReporting::onRxError)");
            DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onStopDisposer(this));
        }
    }
}
