/*
 * View contract for the drafts screen, which receives the complete list of draft rows to display.
 */
package se.zendeno.postcards.start.drafts.overview;

import java.util.List;

import app.state.PresenterView;

import se.zendeno.postcards.postcardlist.PostcardListViewData;

public interface DraftsView extends PresenterView {
  void showDrafts(List<PostcardListViewData> drafts);
}
