/*
 * Drives the update dialog from the model's update information. Every time the presenter starts,
 * it subscribes to the stream, shows the dialog with the update link when an item is marked
 * deprecated, and hides it otherwise. Stream errors go to ErrorReporting.onRxError instead of
 * reaching the view.
 */
package se.zendeno.postcards.updateapp.mvp;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.data.UpdateAppInformation;

public final class UpdateAppPresenterImpl extends Presenter<UpdateAppView, UpdateAppModel> implements UpdateAppPresenter {

  public UpdateAppPresenterImpl(UpdateAppModel model) {
    super(model);
    Intrinsics.checkNotNullParameter(model, "model");
  }

  @Override
  protected void onStarted() {
    super.onStarted();
    final Observable<UpdateAppInformation> observable = this.model.getUpdateAppInformation();
    final io.reactivex.functions.Consumer onNext = new io.reactivex.functions.Consumer<UpdateAppInformation>() {
      @Override
      public final void accept(final UpdateAppInformation it) {
        // Each emission decides afresh, so a later non-deprecated item hides a dialog shown for an
        // earlier one.
        if (it.isDeprecated()) {
          getView().showUpdateApp(it.getUpdateLink());
        } else {
          getView().hideUpdateApp();
        }
      }
    };
    final RxErrorReportingFunction onError = new RxErrorReportingFunction(ErrorReporting.INSTANCE);
    // The function reference is wrapped in RxErrorConsumer to satisfy subscribe's Consumer type.
    final io.reactivex.disposables.Disposable subscribedDisposable = observable.subscribe(onNext, new RxErrorConsumer(onError));
    Intrinsics.checkNotNullExpressionValue(subscribedDisposable, "model.updateAppInformati…rrorReporting::onRxError)");
    // The subscription is disposed when the presenter stops.
    DisposableExtensionsKt.disposeWith(subscribedDisposable, DisposableExtensionsKt.onStopDisposer(this));
  }
}
