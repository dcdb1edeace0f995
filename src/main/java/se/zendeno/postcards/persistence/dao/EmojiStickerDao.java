/*
 * Declares reactive reads of JoinedPostcard: a Flowable stream of the postcards in a given state,
 * and a Maybe lookup by UUID.
 */
package se.zendeno.postcards.persistence.dao;

import java.util.List;
import java.util.UUID;

import se.zendeno.postcards.persistence.entity.JoinedPostcard;
import se.zendeno.postcards.persistence.entity.PersistedPostcardState;

public interface EmojiStickerDao {

    io.reactivex.Flowable<List<JoinedPostcard>> getByState(PersistedPostcardState postcardState);

    io.reactivex.Maybe<JoinedPostcard> getById(UUID uuid);
}
