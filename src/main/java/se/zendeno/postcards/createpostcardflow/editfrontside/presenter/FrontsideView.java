/*
 * Presenter contract bound to a FrontsideToolsView. It covers adding decorations, moving and
 * removing stickers, undo and redo, errors, text size, clearing the selection and hiding loading.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.presenter;

import java.util.UUID;

import se.zendeno.postcards.data.Decoration;

public interface FrontsideView extends app.state.MvpPresenter<FrontsideToolsView> {
  void addDecoration(Decoration decoration);

  void removeSticker(UUID uuid);

  void moveSticker(UUID uuid, float x, float y, float scale, float rotation);

  void redo();

  void undo();

  void showError();

  void showTextSize(String hexValue, int size);

  void clearSelection();

  void hideLoading();
}
