/*
 * What the presenter calls to show the update dialog with a link, or to hide it.
 */
package se.zendeno.postcards.updateapp.mvp;

import app.state.PresenterView;

public interface UpdateAppView extends PresenterView {
  void showUpdateApp(String updateLink);

  void hideUpdateApp();
}
