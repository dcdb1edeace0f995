/*
 * Declares access to postcards: counting them by state as a Flowable, inserting, updating state,
 * date and details, and deleting by UUID. insertPostcard builds an upsert on top of
 * insertPostcardForId. When nothing was inserted, it falls back to updateDetails for the same
 * UUID.
 */
package se.zendeno.postcards.persistence.dao;

import java.util.Date;
import java.util.UUID;

import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.persistence.entity.PersistedCardSizeName;
import se.zendeno.postcards.persistence.entity.PersistedPostcard;
import se.zendeno.postcards.persistence.entity.PersistedPostcardState;

public interface PostcardFrontDao {

    io.reactivex.Flowable<Integer> countByState(PersistedPostcardState state);

    long insertPostcardForId(PersistedPostcard postcard);

    /**
     * Any result other than -1, for example 12, leaves the new row as it is. A result of -1 passes
     * the format, premade front, card size and date to updateDetails for the same UUID, and the
     * state stays untouched.
     */
    default void insertPostcard(PersistedPostcard postcard) {
        long result = insertPostcardForId(postcard);

        // -1 means no row was inserted, so the existing postcard's details are updated instead
        if (result == -1) {
            updateDetails(postcard.getUuid(), postcard.getFormat(), postcard.getPremadeFront(),
                    postcard.getCardSizeName(), postcard.getDate());
        }
    }

    void updateState(UUID uuid, PersistedPostcardState state);

    void updateStateAndDate(UUID uuid, PersistedPostcardState state, Date sentDate);

    // Uses the current time as the sent date
    default void setPostcardState(UUID uuid, PersistedPostcardState state) {
        updateStateAndDate(uuid, state, new Date());
    }

    void updateDetails(UUID uuid, PostcardFormat format, String premadeFront, PersistedCardSizeName cardSizeName, Date date);

    void deleteByUuid(UUID uuid);
}
