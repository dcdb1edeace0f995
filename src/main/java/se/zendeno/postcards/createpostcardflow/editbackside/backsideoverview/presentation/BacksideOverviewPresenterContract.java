/*
 * Overview presenter contract that adds the one-shot decorations check.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.presentation;

import app.state.MvpPresenter;

public interface BacksideOverviewPresenterContract extends MvpPresenter<BacksideOverviewView> {
  void bindDecorations();
}
