/*
 * Model contract for the sent-cards screen: a stream of sent postcard lists to show, and a
 * Completable that deletes postcards by UUID.
 */
package se.zendeno.postcards.profile.sentcardslist.mvp;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;
import java.util.UUID;

import app.state.PresenterModel;

import se.zendeno.postcards.data.SentPostcard;

public interface SentCardsModel extends PresenterModel {
    Observable<List<SentPostcard>> observeSentPostcards();

    Completable deletePostcards(List<UUID> uuids);
}
