/*
 * Supplies the sent postcards presenter with a stream of postcard lists.
 */
package se.zendeno.postcards.profile.sentpostcards;

import app.state.PresenterModel;

import io.reactivex.Observable;

import java.util.List;

import se.zendeno.postcards.data.SentPostcard;

public interface SentPostcardsModel extends PresenterModel {
    Observable<List<SentPostcard>> getSentPostcards();
}
