/*
 * Immutable stored image slot: uuid, position index within the layout, image uri and transform.
 * PostcardMapper builds an index-to-uri map from these rows. It also passes the list to
 * ImageTransformMapper together with the front's layout id.
 */
package se.zendeno.postcards.persistence.entity;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class PersistedPostcardImage {

    /**
     * Key in PostcardMapper's index-to-uri map. If two images share an index, only the later uri
     * stays in the map.
     */
    private final int imageIndex;

    private final UUID uuid;

    private final PersistedPostcardImageTransform transform;

    private final String uri;

    public final int getImageIndex() {
        return this.imageIndex;
    }

    public final PersistedPostcardImageTransform getTransform() {
        return this.transform;
    }

    public final String getUri() {
        return this.uri;
    }

    public final UUID getUuid() {
        return this.uuid;
    }

    public PersistedPostcardImage(UUID uuid, int imageIndex, String uri, PersistedPostcardImageTransform transform) {
        this.uuid = uuid;
        this.imageIndex = imageIndex;
        this.uri = uri;
        this.transform = transform;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PersistedPostcardImage)) {
            return false;
        }
        PersistedPostcardImage other = (PersistedPostcardImage) obj;
        // Equal only when uuid, index, uri and transform all match; transform is compared through
        // its own equals.
        if (Intrinsics.areEqual(uuid, other.uuid) && imageIndex == other.imageIndex && Intrinsics.areEqual(uri, other.uri) && Intrinsics.areEqual(transform, other.transform)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        UUID uuid2 = uuid;
        int uuidHash = uuid2 != null ? uuid2.hashCode() : 0;
        String str = uri;
        int uriHash = 0;
        if (str != null) {
            uriHash = str.hashCode();
        }
        PersistedPostcardImageTransform persistedPostcardImageTransform = transform;
        int transformHash = 0;
        if (persistedPostcardImageTransform != null) {
            transformHash = persistedPostcardImageTransform.hashCode();
        }
        // Folded as ((uuid * 31 + index) * 31 + uri) * 31 + transform, with 0 for null references,
        // which keeps hashCode consistent with equals.
        return ((((uuidHash * 31) + Integer.hashCode(imageIndex)) * 31) + uriHash) * 31 + transformHash;
    }

    @Override
    public String toString() {
        return "PersistedPostcardImage(uuid=" + this.uuid + ", imageIndex=" + this.imageIndex + ", uri=" + this.uri + ", transform=" + this.transform + ")";
    }
}
