/*
 * Immutable stored description of a user-made front: its uuid, the chosen layout id, an optional
 * frame uri and a custom frame. PostcardMapper takes the first stored front of a postcard and
 * turns it, together with the layout params and images, into PostcardFront.UserMade.
 */
package se.zendeno.postcards.persistence.entity;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.CustomFrame;

public final class PersistedPostcardFront {

    private final CustomFrame customFrame;

    /**
     * PostcardMapper copies this unchanged into PostcardFront.UserMade.
     */
    private final String frameUri;

    /**
     * PostcardMapper also passes this as the layout key to the image transform mapper and the
     * layout params mapper.
     */
    private final String layoutId;

    private final UUID uuid;

    public final CustomFrame getCustomFrame() {
        return this.customFrame;
    }

    public final String getFrameUri() {
        return this.frameUri;
    }

    public final String getLayoutId() {
        return this.layoutId;
    }

    public final UUID getUuid() {
        return this.uuid;
    }

    public PersistedPostcardFront(UUID uuid, String layoutId, String frameUri, CustomFrame customFrame) {
        this.uuid = uuid;
        this.layoutId = layoutId;
        this.frameUri = frameUri;
        this.customFrame = customFrame;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PersistedPostcardFront)) {
            return false;
        }
        PersistedPostcardFront other = (PersistedPostcardFront) obj;
        // Value equality over all four fields; customFrame is compared through its own equals.
        if (Intrinsics.areEqual(uuid, other.uuid) && Intrinsics.areEqual(layoutId, other.layoutId) && Intrinsics.areEqual(frameUri, other.frameUri) && Intrinsics.areEqual(customFrame, other.customFrame)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        UUID uuid2 = uuid;
        // Null fields contribute 0, and the rest combine as ((uuid * 31 + layoutId) * 31 +
        // frameUri) * 31 + customFrame.
        int uuidHash = uuid2 != null ? uuid2.hashCode() : 0;
        String str = layoutId;
        int layoutIdHash = 0;
        if (str != null) {
            layoutIdHash = str.hashCode();
        }
        String str2 = frameUri;
        int frameUriHash = 0;
        if (str2 != null) {
            frameUriHash = str2.hashCode();
        }
        CustomFrame customFrame2 = customFrame;
        int customFrameHash = 0;
        if (customFrame2 != null) {
            customFrameHash = customFrame2.hashCode();
        }
        return (((((uuidHash * 31) + layoutIdHash) * 31) + frameUriHash) * 31) + customFrameHash;
    }

    @Override
    public String toString() {
        return "PersistedPostcardFront(uuid=" + this.uuid + ", layoutId=" + this.layoutId + ", frameUri=" + this.frameUri + ", customFrame=" + this.customFrame + ")";
    }
}
