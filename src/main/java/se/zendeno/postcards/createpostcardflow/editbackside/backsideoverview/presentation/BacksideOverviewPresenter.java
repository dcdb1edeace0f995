/*
 * Drives the backside overview screen from the model's streams. While the presenter is started, it
 * keeps the view's decoration visibility and stamp name in step with the model. bindDecorations
 * runs a one-shot check that either prompts for a missing selection or missing decorations, or
 * opens the decorations view. Subscriptions are disposed when the presenter stops.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.presentation;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;

import io.reactivex.Observable;

import se.zendeno.postcards.common.util.ErrorReporting;

public final class BacksideOverviewPresenter
    extends Presenter<BacksideOverviewView, BacksideOverviewModel>
    implements BacksideOverviewPresenterContract {

  public BacksideOverviewPresenter(BacksideOverviewModel model) {
    super(model);
  }

  @Override
  public void bindDecorations() {
    DisposableExtensionsKt.disposeWith(
        Observable.combineLatest(model.hasSelection(),
                model.hasDecorations(),
                (t1, t2) -> {
                  boolean hasSelection = t1;
                  boolean hasDecorations = t2;

                  // Selection is checked first, so if both are missing only the selection prompt
                  // shows; for example, (false, true) prompts for selection and yields false.
                  if (!hasSelection) {
                    getView().showSelectionRequired();
                  } else if (!hasDecorations) {
                    getView().showDecorationsRequired();
                  }

                  return hasSelection && hasDecorations;
                }
            )
            .firstOrError()
            .subscribe(
                it -> {
                  if (it) {
                    getView().showDecorations();
                  }
                },
                ErrorReporting::onRxError),
        DisposableExtensionsKt.onStopDisposer(this));
  }

  @Override
  protected void onStarted() {
    // Subscriptions are created on every start because the stop disposer clears them.
    super.onStarted();

    DisposableExtensionsKt.disposeWith(
        model.hasDecorations()
            .subscribe(
                it -> getView().setDecorationsVisible(it),
                ErrorReporting::onRxError),
        DisposableExtensionsKt.onStopDisposer(this));

    DisposableExtensionsKt.disposeWith(
        model.stampName()
            .subscribe(
                it -> getView().setStampName(it),
                ErrorReporting::onRxError),
        DisposableExtensionsKt.onStopDisposer(this));
  }

}
