/*
 * Contract for the state behind the front-side adjust screen. It offers streams for the focused
 * index, whether the focused image has a transform and the view values. It also offers Completable
 * zoom and rotate actions that edit the stored transform.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.adjustment;

import app.state.PresenterModel;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface EditFrontSideModel extends PresenterModel {
    Completable zoomBy(float zoom, boolean remoteZoom);
    Observable<Boolean> hasFocusedTransform();

    Completable rotateBy(float degreeOfRotation);

    void focusImage(int index);

    Observable<AdjustViewModel> adjustViewModel();

    Completable setZoom(float currentZoomLevel, boolean remoteZoom);

    Observable<Integer> focusedImageIndex();
}
