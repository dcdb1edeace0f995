/*
 * Actions the adjust screen calls on its presenter, implemented by EditFrontSidePresenter, where
 * zoomIn and zoomOut turn by a quarter.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.adjustment;

import app.state.MvpPresenter;

public interface EditFrontSideView extends MvpPresenter<FrontSideScreen> {
    void zoomOut();
    void zoomIn();

    void resetFocus();
    void dismissFocus();
    void zoomBy(float baseZoom, boolean remoteZoom);

    void setZoom(final float progress, boolean remoteZoom);

    final class ZoomDefaults {
        /**
         * Bridge for Kotlin default arguments. handler must be null, and the mask bit for
         * remoteZoom replaces it with false. Example: mask 2 with true still calls
         * setZoom(progress, false).
         */
        public static void setZoom(EditFrontSideView view, float progress, boolean remoteZoom, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: setZoom"
                );
            }

            // bit 2 of the mask: remoteZoom left at its default
            if ((2 & mask) != 0) {
                remoteZoom = false;
            }
            view.setZoom(progress, remoteZoom);
        }
    }
}
