/*
 * Contract between the custom frame tool presenter and the postcard state. Three setters take a
 * tool value plus a flag that marks it final, and two streams expose the frame and whether spacing
 * applies.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp;

import io.reactivex.Observable;

import java.util.UUID;

import app.state.PresenterModel;
import se.zendeno.postcards.data.CustomFrame;

public interface CustomFrameModel extends PresenterModel {
    void setSpacingValue(float value, boolean isFinal);

    void setCornersValue(float value, boolean isFinal);

    void setBorderValue(float value, boolean isFinal);

    Observable<CustomFrame> getCustomFrame();

    Observable<Boolean> getSpacingApplicable();

    UUID getPostcardId();
}
