/*
 * Presenter contract for the backside controls: undo, redo and toggling actions.
 */
package se.zendeno.postcards.createpostcardflow.backsidecontrols;

import app.state.MvpPresenter;

public interface ControlsPresenter extends MvpPresenter<ControlsView> {

  void redo();

  void undo();

  void toggleActions();
}
