/*
 * Presenter contract for the drafts screen, adding deletion of the selected drafts by UUID.
 */
package se.zendeno.postcards.start.drafts.overview;

import java.util.List;
import java.util.UUID;

import app.state.MvpPresenter;

public interface DraftsPresenter extends MvpPresenter<DraftsView> {
  void deleteDrafts(List<UUID> selectedItems);
}
