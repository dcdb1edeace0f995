/*
 * Marker model type for the backside controls presenter, adding no members.
 */
package se.zendeno.postcards.createpostcardflow.backsidecontrols;

import app.state.PresenterModel;

public interface ControlsModel extends PresenterModel {
}
