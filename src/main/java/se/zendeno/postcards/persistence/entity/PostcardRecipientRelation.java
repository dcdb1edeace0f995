/*
 * Pairs a non-null UUID with a primitive long recipient id, so neither side can be absent. equals
 * and hashCode use both values, so one recipient id linked under two UUIDs gives two distinct
 * relations.
 */
package se.zendeno.postcards.persistence.entity;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class PostcardRecipientRelation {
    private final long recipientId;
    private final UUID uuid;

    /**
     * The UUID is null-checked before assignment; recipientId needs no check because it is a
     * primitive.
     */
    public PostcardRecipientRelation(UUID uuid, long recipientId) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.uuid = uuid;
        this.recipientId = recipientId;
    }

    public final long getRecipientId() {
        return this.recipientId;
    }

    public final UUID getUuid() {
        return this.uuid;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof PostcardRecipientRelation) {
            PostcardRecipientRelation that = (PostcardRecipientRelation)other;
            if (Intrinsics.areEqual(this.uuid, that.uuid) && this.recipientId == that.recipientId) {
                return true;
            }
        } else {
            return false;
        }

        return false;
    }

    @Override
    public int hashCode() {
        UUID uuidValue = this.uuid;
        int result;
        if (uuidValue != null) {
            result = uuidValue.hashCode();
        } else {
            result = 0;
        }

        // UUID hash times 31 plus Long.hashCode, which folds the id's upper and lower 32 bits. For
        // example, a zero-hash UUID with recipientId 5 gives 5.
        return result * 31 + Long.hashCode(this.recipientId);
    }

    @Override
    public String toString() {
        return "PostcardRecipientRelation(uuid=" + this.uuid + ", recipientId=" + this.recipientId + ")";
    }


}
