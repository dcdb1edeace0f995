/*
 * Immutable row for one decoration on a postcard side: its own uuid, the owning postcard's uuid, a
 * front flag, position, anchor, scale, rotation and sticker type. Equality and hashing cover every
 * field, so two rows are equal exactly when all their values are equal. PostcardMapper splits a
 * postcard's decorations by isFront into a front map and a back map.
 */
package se.zendeno.postcards.persistence.entity;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class PersistedDecoration {

    private final int anchor;

    private final UUID uuid;

    private final UUID postcardUuid;

    /**
     * When true, PostcardMapper puts the decoration in the front decoration map; when false, it
     * goes to the back map.
     */
    private final boolean front;

    private final float x;

    private final float y;

    private final float scale;

    private final float rotation;

    private final String stickerType;

    public final int getAnchor() {
        return this.anchor;
    }

    public final boolean isFront() {
        return this.front;
    }

    public final UUID getPostcardUuid() {
        return this.postcardUuid;
    }

    public final float getRotation() {
        return this.rotation;
    }

    public final float getScale() {
        return this.scale;
    }

    public final String getStickerType() {
        return this.stickerType;
    }

    public final UUID getUuid() {
        return this.uuid;
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    public PersistedDecoration(UUID uuid, UUID postcardUuid, boolean front, float x, float y, int anchor, float scale, float rotation, String stickerType) {
        this.uuid = uuid;
        this.postcardUuid = postcardUuid;
        this.front = front;
        this.x = x;
        this.y = y;
        this.anchor = anchor;
        this.scale = scale;
        this.rotation = rotation;
        this.stickerType = stickerType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PersistedDecoration)) {
            return false;
        }
        PersistedDecoration other = (PersistedDecoration) obj;
        // Floats are compared with Float.compare, so NaN equals NaN while 0.0f and -0.0f count as
        // different. This matches Float.hashCode below.
        if (Intrinsics.areEqual(uuid, other.uuid) && Intrinsics.areEqual(postcardUuid, other.postcardUuid) && front == other.front && Float.compare(x, other.x) == 0 && Float.compare(y, other.y) == 0 && anchor == other.anchor && Float.compare(scale, other.scale) == 0 && Float.compare(rotation, other.rotation) == 0 && Intrinsics.areEqual(stickerType, other.stickerType)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        UUID uuid2 = uuid;
        // Each field is folded as result * 31 + fieldHash in constructor order, with 0 for a null
        // reference and 1 or 0 for the front flag. Int overflow wraps, which does no harm to a
        // hash. Example: with both uuids null and front true, the running sum after the flag is 1,
        // and it is then multiplied by 31 before the hash of x is added.
        int result = (uuid2 != null ? uuid2.hashCode() : 0) * 31;
        UUID postcardUuid2 = postcardUuid;
        result = (result + (postcardUuid2 != null ? postcardUuid2.hashCode() : 0)) * 31;
        int frontHash = front ? 1 : 0;
        result = ((((((result + frontHash) * 31 + Float.hashCode(x)) * 31 + Float.hashCode(y)) * 31
                + Integer.hashCode(anchor)) * 31 + Float.hashCode(scale)) * 31 + Float.hashCode(rotation)) * 31;
        String stickerType2 = stickerType;
        return result + (stickerType2 != null ? stickerType2.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PersistedDecoration(uuid=" + this.uuid + ", postcardUuid=" + this.postcardUuid + ", front=" + this.front + ", x=" + this.x + ", y=" + this.y + ", anchor=" + this.anchor + ", scale=" + this.scale + ", rotation=" + this.rotation + ", stickerType=" + this.stickerType + ")";
    }
}
