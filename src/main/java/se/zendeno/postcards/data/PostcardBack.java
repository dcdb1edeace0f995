/*
 * Immutable back side of a postcard: a set of recipient IDs and a map of decorations keyed by
 * UUID. Instances are never modified; copy and copy$default build a new one, and equality and
 * hashing follow the contents of the two collections.
 */
package se.zendeno.postcards.data;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class PostcardBack {
    private final Set<Long> recipients;
    private final Map<UUID, Decoration> decorations;

    public PostcardBack() {
        // Mask 3 sets both default bits, so the result has an empty recipient set and an empty
        // decoration map.
        this(null, null, 3, null);
    }

    // Defaults: empty recipients and empty decorations for each bit set in mask
    public PostcardBack(Set recipients, Map decorations, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? kotlin.collections.SetsKt.emptySet() : recipients, (mask & 2) != 0 ? kotlin.collections.MapsKt.emptyMap() : decorations);
    }

    public PostcardBack(Set<Long> recipients, Map<UUID, Decoration> decorations) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recipients, "recipients");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decorations, "decorations");
        this.recipients = recipients;
        this.decorations = decorations;
    }

    /**
     * Each set mask bit keeps this instance's value instead of the argument: bit 1 for recipients,
     * bit 2 for decorations. Mask 2 with a new set replaces the recipients and keeps the
     * decorations.
     */
    public static PostcardBack copy$default(PostcardBack postcardBack, Set recipients, Map decorations, int mask, Object marker) {
        return postcardBack.copy((mask & 1) != 0 ? postcardBack.recipients : recipients, (mask & 2) != 0 ? postcardBack.decorations : decorations);
    }

    /**
     * Both collections must be non-null; they are stored by reference in the new instance, so
     * sharing a mutable map also shares its later changes.
     */
    public final PostcardBack copy(Set<Long> recipients, Map<UUID, Decoration> decorations) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recipients, "recipients");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decorations, "decorations");
        return new PostcardBack(recipients, decorations);
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof PostcardBack && kotlin.jvm.internal.Intrinsics.areEqual(this.recipients, ((PostcardBack)object).recipients) && kotlin.jvm.internal.Intrinsics.areEqual(this.decorations, ((PostcardBack)object).decorations)) {
                return true;
            }
            return false;
        }
        return true;
    }

    public final Map<UUID, Decoration> getDecorations() {
        return this.decorations;
    }

    public final Set<Long> getRecipients() {
        return this.recipients;
    }

    @Override
    public int hashCode() {
        int decorationsHash = 0;
        Set<Long> set = this.recipients;
        int recipientsHash = set != null ? set.hashCode() : 0;
        Map<UUID, Decoration> map = this.decorations;
        if (map != null) {
            decorationsHash = map.hashCode();
        }
        // An empty set and an empty map both hash to 0, so a default back hashes to 0*31+0 = 0.
        return recipientsHash * 31 + decorationsHash;
    }

    @Override
    public String toString() {
        return "PostcardBack(recipients=" + this.recipients + ", decorations=" + this.decorations + ")";
    }
}
