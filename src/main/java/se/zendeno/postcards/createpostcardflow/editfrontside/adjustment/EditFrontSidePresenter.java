/*
 * Drives the adjust screen from the model. On start it subscribes to the has-transform flag to
 * show or hide the controls and to the view values to apply them, and disposes both on stop. Zoom
 * and quarter-turn actions subscribe once to the model's Completables and report failures through
 * ErrorReporting. resetFocus saves the focused index and unfocuses; dismissFocus later restores
 * that index if nothing is focused by then.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.adjustment;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;

import com.melsanor.apputils.rxjava.util.NoOpCallbacks;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Objects;

import se.zendeno.postcards.common.util.ErrorReporting;

public final class EditFrontSidePresenter extends Presenter<FrontSideScreen, EditFrontSideModel> implements EditFrontSideView {
    /**
     * Focus saved by resetFocus for dismissFocus. Null means nothing is saved, and dismissFocus
     * sets it back to null.
     */
    private Integer focusedImageIndex;

    public EditFrontSidePresenter(EditFrontSideModel model) {
        super(model);
    }

    /**
     * Static accessors let the anonymous callbacks read the saved focus and the model, and set the
     * saved focus.
     */
    public static final Integer focusedImageOf(EditFrontSidePresenter presenter) {
        return presenter.focusedImageIndex;
    }

    public static final EditFrontSideModel modelOf(EditFrontSidePresenter presenter) {
        return presenter.model;
    }

    public static final void setFocusedImage(EditFrontSidePresenter presenter, Integer focusedImage) {
        presenter.focusedImageIndex = focusedImage;
    }

    @Override
    public void zoomBy(float baseZoom, boolean remoteZoom) {
        // Fire and forget: the subscription is not kept, so the edit is not tied to onStop, and
        // errors go to ErrorReporting.
        Completable completable = model.zoomBy(baseZoom, remoteZoom);
        ErrorReporting reporting = ErrorReporting.INSTANCE;
        completable.subscribe(NoOpCallbacks.INSTANCE, new ZoomErrorConsumer<>(reporting));
    }

    @Override
    public void zoomOut() {
        // Asks the model for a quarter turn back, 90 degrees below the snapped angle.
        Completable completable = model.rotateBy(-1);
        ErrorReporting reporting = ErrorReporting.INSTANCE;
        completable.subscribe(NoOpCallbacks.INSTANCE, new ZoomOutErrorConsumer<>(reporting));

    }

    @Override
    public void dismissFocus() {
        // With no saved focus there is nothing to restore, so the state is not even read.
        if (focusedImageIndex == null) {
            return;
        }

        Single<Integer> focusedImageFromState = model.focusedImageIndex().firstOrError();
        Single<Integer> dismissFocusSingle = focusedImageFromState.doOnSuccess(new Consumer<Integer>() {
            @Override
            public final void accept(Integer focusedImageFromState) {
                // restore the focus saved by resetFocus unless an image is focused already
                if (focusedImageFromState < 0) {
                    EditFrontSideModel currentModel = EditFrontSidePresenter.modelOf(EditFrontSidePresenter.this);
                    Integer focusedImage = focusedImageOf(EditFrontSidePresenter.this);
                    // Guards the unboxing, since the field was non-null when dismissFocus began.
                    Objects.requireNonNull(focusedImage);
                    int index = focusedImage;
                    currentModel.focusImage(index);
                } else {
                    Completable.complete();
                }

                // The saved focus is cleared whether or not it was restored, so a second
                // dismissFocus does nothing.
                setFocusedImage(EditFrontSidePresenter.this, (Integer) null);
            }
        });

        ErrorReporting reporting = ErrorReporting.INSTANCE;
        dismissFocusSingle.subscribe(NoOpCallbacks.INSTANCE, new FocusDismissErrorConsumer<>(reporting));
    }

    @Override
    public void resetFocus() {
        Single<Integer> focusedImageFromState = model.focusedImageIndex().firstOrError();
        Single<Integer> resetFocusSingle = focusedImageFromState.doOnSuccess(new Consumer<Integer>() {
            @Override
            public final void accept(Integer focusedImageFromState) {
                // Saves the current index, or 0 when nothing is focused, then unfocuses with -1.
                // Example: focused 2 saves 2, while focused -1 saves 0.
                setFocusedImage(EditFrontSidePresenter.this, focusedImageFromState.intValue() >= 0 ? focusedImageFromState : 0);
                modelOf(EditFrontSidePresenter.this).focusImage(-1);
            }
        });

        ErrorReporting reporting = ErrorReporting.INSTANCE;
        resetFocusSingle.subscribe(NoOpCallbacks.INSTANCE, new FocusResetErrorConsumer<>(reporting));
    }

    @Override
    public void setZoom(float progress, boolean remoteZoom) {
        Completable completable = model.setZoom(progress, remoteZoom);
        ErrorReporting reporting = ErrorReporting.INSTANCE;
        completable.subscribe(NoOpCallbacks.INSTANCE, new SetZoomErrorConsumer<>(reporting));
    }

    @Override
    protected void onStarted() {
        super.onStarted();
        // Both subscriptions are tied to onStopDisposer, so they end when the presenter stops.
        Observable hasFocusedTransform = model.hasFocusedTransform();
        Consumer hasFocusConsumer = new Consumer<Boolean>() {
            @Override
            public final void accept(Boolean hasFocus) {
                // Unboxes the flag: true shows the adjust controls and false hides them.
                if (hasFocus) {
                    EditFrontSidePresenter.this.getView().showControls();
                } else {
                    EditFrontSidePresenter.this.getView().hideControls();
                }
            }
        };

        ErrorReporting reporting;
        HasFocusErrorHandler hasFocusErrorHandler = new HasFocusErrorHandler(reporting = ErrorReporting.INSTANCE);
        Disposable subscription = hasFocusedTransform.subscribe(hasFocusConsumer, new FunctionConsumer(hasFocusErrorHandler));
        DisposableExtensionsKt.disposeWith(subscription, DisposableExtensionsKt.onStopDisposer(this));

        Observable adjustViewModelObservable = model.adjustViewModel();
        Consumer adjustConsumer = new Consumer<AdjustViewModel>() {
            @Override
            public final void accept(AdjustViewModel adjust) {
                // Pushes the zoom level, the relative zoom and the rotation offset straight to the
                // view.
                EditFrontSidePresenter.this.getView().applyAdjustment(
                        adjust.getCurrentZoomLevel(),
                        adjust.getZoomLevelRelative(),
                        adjust.getRotationDegrees()
                );
            }
        };

        // Reuses the ErrorReporting instance assigned above.
        AdjustErrorHandler adjustErrorHandler = new AdjustErrorHandler(reporting);
        Disposable adjustSubscription = adjustViewModelObservable.subscribe(adjustConsumer, new FunctionConsumer(adjustErrorHandler));
        DisposableExtensionsKt.disposeWith(adjustSubscription, DisposableExtensionsKt.onStopDisposer(this));
    }

    @Override
    public void zoomIn() {
        // A quarter turn forward, 90 degrees above the snapped angle.
        Completable completable = model.rotateBy(1);
        ErrorReporting reporting = ErrorReporting.INSTANCE;
        completable.subscribe(NoOpCallbacks.INSTANCE, new ZoomInErrorConsumer<>(reporting));
    }

}
