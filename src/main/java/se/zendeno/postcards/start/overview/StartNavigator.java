/*
 * Declares StartView presenter calls for loading, error and empty states, finishing the flow, and
 * launching intents or URIs.
 */
package se.zendeno.postcards.start.overview;

import android.content.Intent;
import android.net.Uri;

public interface StartNavigator extends app.state.MvpPresenter<StartView> {

  void hideLoading();

  void showError(String message);

  void finishFlow();

  void showEmptyState();

  void startActivity(Intent intent);

  void openUri(Uri uri);
}
