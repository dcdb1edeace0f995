/*
 * Screen operations the overview presenter drives: the required prompts, opening decorations, the
 * stamp name and decoration visibility.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.presentation;

import app.state.PresenterView;

public interface BacksideOverviewView extends PresenterView {

  void showDecorations();

  void showDecorationsRequired();

  void showSelectionRequired();

  void setStampName(String stampName);

  void setDecorationsVisible(boolean visible);

}
