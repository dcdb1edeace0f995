/*
 * View contract for the photo step; its one callback signals that the photo has loaded.
 */
package se.zendeno.postcards.createpostcardflow.initstate;

import app.state.PresenterView;

public interface PhotoView extends PresenterView {

    void onPhotoLoaded();

}
