/*
 * Immutable row for an emoji sticker on one side of a postcard, keyed by its own uuid and linked
 * to its postcard by postcardUuid. PostcardMapper passes the whole list to both the front and the
 * back decoration conversions, each together with that side's decorations.
 */
package se.zendeno.postcards.persistence.entity;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class PersistedEmojiSticker {

    private final UUID uuid;

    private final UUID postcardUuid;

    private final boolean front;

    private final String emoji;

    public final String getEmoji() {
        return this.emoji;
    }

    public final boolean isFront() {
        return this.front;
    }

    public final UUID getPostcardUuid() {
        return this.postcardUuid;
    }

    public final UUID getUuid() {
        return this.uuid;
    }

    public PersistedEmojiSticker(UUID uuid, UUID postcardUuid, boolean front, String emoji) {
        this.uuid = uuid;
        this.postcardUuid = postcardUuid;
        this.front = front;
        this.emoji = emoji;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PersistedEmojiSticker)) {
            return false;
        }
        PersistedEmojiSticker other = (PersistedEmojiSticker) obj;
        // All four fields must match, and a null reference equals only null.
        if (Intrinsics.areEqual(uuid, other.uuid) && Intrinsics.areEqual(postcardUuid, other.postcardUuid) && front == other.front && Intrinsics.areEqual(emoji, other.emoji)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        UUID uuid2 = uuid;
        // The hash uses the standard 31-multiplier fold over uuid, postcardUuid, front (1 or 0)
        // and emoji, with 0 for nulls, so equal stickers hash alike.
        int result = (uuid2 != null ? uuid2.hashCode() : 0) * 31;
        UUID postcardUuid2 = postcardUuid;
        result = (result + (postcardUuid2 != null ? postcardUuid2.hashCode() : 0)) * 31;
        int frontHash = front ? 1 : 0;
        result = (result + frontHash) * 31;
        String emoji2 = emoji;
        return result + (emoji2 != null ? emoji2.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PersistedEmojiSticker(uuid=" + this.uuid + ", postcardUuid=" + this.postcardUuid + ", front=" + this.front + ", emoji=" + this.emoji + ")";
    }
}
