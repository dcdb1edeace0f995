/*
 * Declares data-access operations for stored recipient rows. Flowable queries let callers watch a
 * list, a set of ids or one row. Blocking calls insert, update or delete rows by id or by postcard
 * UUID.
 */
package se.zendeno.postcards.persistence.dao;

import io.reactivex.Flowable;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import se.zendeno.postcards.persistence.entity.PersistedRecipient;

public interface PostcardDao {
    Flowable<List<PersistedRecipient>> observeAllPostcards();

    int deleteByPostcardUuid(UUID uuid);

    List<PersistedRecipient> findAllByIds(List<Long> list);

    int deleteById(long id);

    long insert(PersistedRecipient persistedRecipient);

    void updateAll(List<PersistedRecipient> list);

    /**
     * Every field arrives as a string. Callers therefore convert the UUID, state, date and format
     * to text before calling.
     */
    void updateFields(long id, String uuid, String name, String nameCo, String state, String date, String format);

    Flowable<List<PersistedRecipient>> observeByIds(List<Long> ids);

    List<Long> insertAll(Collection<Long> ids);

    Flowable<PersistedRecipient> observeById(long id);

    Flowable<List<PersistedRecipient>> observeAll();
}
