/*
 * Contract for the drafts screen's model: a stream of postcard drafts, and bulk deletion of drafts
 * by UUID.
 */
package se.zendeno.postcards.start.drafts.overview;

import io.reactivex.Observable;

import java.util.List;
import java.util.UUID;

import app.state.PresenterModel;

import se.zendeno.postcards.data.PostcardDraft;

public interface DraftsModel extends PresenterModel {
  Observable<List<PostcardDraft>> getDrafts();

  io.reactivex.Completable deleteDrafts(List<UUID> uuids);
}
