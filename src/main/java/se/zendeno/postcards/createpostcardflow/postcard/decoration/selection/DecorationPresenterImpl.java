/*
 * Pushes the model's selected frame and decorations into the view, subscribing each time the
 * presenter starts.
 */
package se.zendeno.postcards.createpostcardflow.postcard.decoration.selection;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;

import se.zendeno.postcards.common.util.ErrorReporting;

public final class DecorationPresenterImpl extends Presenter<DecorationView, DecorationModel>
        implements DecorationPresenter {

    public DecorationPresenterImpl(DecorationModel model) {
        super(model);
    }

    @Override
    protected void onStarted() {
        // The base class's start logic runs before the subscriptions are made.
        super.onStarted();
        // Each subscription is handed to this presenter's on-stop disposer. An error is passed to
        // ErrorReporting and ends only that stream, so the other stream keeps updating the view.
        DisposableExtensionsKt.disposeWith(
                model.getSelectedFrameUri()
                        .subscribe(uri -> getView().showSelectedFrame(uri.getValue()), ErrorReporting::onRxError),
                DisposableExtensionsKt.onStopDisposer(this));

        DisposableExtensionsKt.disposeWith(
                model.getDecorations()
                        .subscribe(decorations -> getView().showDecorations(decorations), ErrorReporting::onRxError),
                DisposableExtensionsKt.onStopDisposer(this));
    }
}
