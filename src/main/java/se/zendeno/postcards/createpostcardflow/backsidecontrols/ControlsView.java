/*
 * View contract that lets the presenter enable or disable the sticker and image buttons.
 */
package se.zendeno.postcards.createpostcardflow.backsidecontrols;

import app.state.PresenterView;

public interface ControlsView extends PresenterView {
  void setButtonStates(boolean stickersEnabled, boolean imageEnabled);
}
