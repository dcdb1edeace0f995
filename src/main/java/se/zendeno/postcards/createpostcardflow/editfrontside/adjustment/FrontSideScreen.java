/*
 * View side of the adjust screen: toggles the adjust controls and shows the zoom and rotation
 * values pushed by the presenter.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.adjustment;

import app.state.PresenterView;

public interface FrontSideScreen extends PresenterView {

    void hideControls();
    void showControls();

    void applyAdjustment(float currentZoomLevel, float zoomLevelRelative, float rotationDegrees);

}
