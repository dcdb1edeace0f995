/*
 * Declares postcard-to-recipient links: batch insert, deletion by postcard UUID or by recipient
 * id, and two Single<Boolean> checks on how a recipient is used.
 */
package se.zendeno.postcards.persistence.dao;

import io.reactivex.Single;

import java.util.List;
import java.util.UUID;

import se.zendeno.postcards.persistence.entity.PostcardRecipientRelation;

public interface PostcardImageDao {

    void insertAll(List<PostcardRecipientRelation> relations);

    void deleteByUuid(UUID uuid);

    void deleteByRecipientId(long recipientId);

    Single<Boolean> isRecipientInCart(long recipientId);

    Single<Boolean> isRecipientUsedByOtherPostcard(long recipientId, UUID postcardUuid);
}
