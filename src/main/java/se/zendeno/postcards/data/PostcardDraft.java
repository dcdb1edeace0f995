/*
 * Immutable snapshot of a saved postcard draft: its UUID, optional date, print format, optional
 * premade-card id and thumbnail URL, and a bleed percentage. Changes go through copy, which builds
 * a new draft, and copy$default, which fills unspecified arguments from the existing draft.
 * Equality covers all six fields, so any change, including the date, makes a draft unequal to its
 * predecessor.
 */
package se.zendeno.postcards.data;

import java.util.Date;
import java.util.UUID;

public final class PostcardDraft {
    private final UUID uuid;
    private final Date date;
    private final PostcardFormat format;
    private final String premadeCardId;
    private final String thumbnailUrl;
    private final float bleedPercentage;

    /**
     * Only uuid and format are checked for null; date, premade-card id and thumbnail may be null.
     */
    public PostcardDraft(UUID uuid, Date date, PostcardFormat format, String premadeCardId, String thumbnailUrl, float bleedPercentage) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uuid, "uuid");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(format, "format");
        this.uuid = uuid;
        this.date = date;
        this.format = format;
        this.premadeCardId = premadeCardId;
        this.thumbnailUrl = thumbnailUrl;
        this.bleedPercentage = bleedPercentage;
    }

    public final float getBleedPercentage() {
        return this.bleedPercentage;
    }

    public final Date getDate() {
        return this.date;
    }

    public final PostcardFormat getFormat() {
        return this.format;
    }

    public final String getPremadeCardId() {
        return this.premadeCardId;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final UUID getUuid() {
        return this.uuid;
    }

    // Bleed percentage defaults to 0 when bit 0x20 of mask is set
    public PostcardDraft(UUID uuid, Date date, PostcardFormat format, String premadeCardId, String thumbnailUrl, float bleedPercentage, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bits 1 to 0x10 of the mask are ignored here, so uuid and format must still be passed
        // non-null or the main constructor throws.
        this(uuid, date, format, premadeCardId, thumbnailUrl, (mask & 0x20) != 0 ? 0.0F : bleedPercentage);
    }

    /**
     * Mask bits 1, 2, 4, 8, 0x10 and 0x20 map in order to uuid, date, format, premadeCardId,
     * thumbnailUrl and bleedPercentage, and a set bit keeps the draft's current value. For
     * example, mask 0x1F with bleed 5.0 changes only the bleed.
     */
    public static PostcardDraft copy$default(PostcardDraft draft, UUID uuid, Date date, PostcardFormat format, String premadeCardId, String thumbnailUrl, float bleedPercentage, int mask, Object marker) {
        return draft.copy((mask & 1) != 0 ? draft.uuid : uuid, (mask & 2) != 0 ? draft.date : date, (mask & 4) != 0 ? draft.format : format,
                (mask & 8) != 0 ? draft.premadeCardId : premadeCardId, (mask & 0x10) != 0 ? draft.thumbnailUrl : thumbnailUrl, (mask & 0x20) != 0 ? draft.bleedPercentage : bleedPercentage);
    }

    /**
     * Runs the same null checks as the constructor and builds a new draft, leaving the original
     * untouched.
     */
    public final PostcardDraft copy(UUID uuid, Date date, PostcardFormat format, String premadeCardId, String thumbnailUrl, float bleedPercentage) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uuid, "uuid");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(format, "format");
        return new PostcardDraft(uuid, date, format, premadeCardId, thumbnailUrl, bleedPercentage);
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike
            // ==, which keeps equals consistent with Float.hashCode.
            if (object instanceof PostcardDraft && kotlin.jvm.internal.Intrinsics.areEqual(this.uuid, ((PostcardDraft)object).uuid) && kotlin.jvm.internal.Intrinsics.areEqual(this.date, ((PostcardDraft)object).date) && kotlin.jvm.internal.Intrinsics.areEqual(this.format, ((PostcardDraft)object).format) && kotlin.jvm.internal.Intrinsics.areEqual(this.premadeCardId, ((PostcardDraft)object).premadeCardId) && kotlin.jvm.internal.Intrinsics.areEqual(this.thumbnailUrl, ((PostcardDraft)object).thumbnailUrl) && Float.compare(this.bleedPercentage, ((PostcardDraft)object).bleedPercentage) == 0) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int thumbnailUrlHash = 0;
        int uuidHash = this.uuid != null ? this.uuid.hashCode() : 0;
        int dateHash = this.date != null ? this.date.hashCode() : 0;
        int formatHash = this.format != null ? this.format.hashCode() : 0;
        int premadeCardIdHash = this.premadeCardId != null ? this.premadeCardId.hashCode() : 0;
        String thumbnailUrl = this.thumbnailUrl;
        if (thumbnailUrl != null) {
            thumbnailUrlHash = thumbnailUrl.hashCode();
        }
        // The six fields are combined with multiplier 31 in declaration order, and the float
        // contributes Float.hashCode of its bit pattern.
        return ((((uuidHash * 31 + dateHash) * 31 + formatHash) * 31 + premadeCardIdHash) * 31 + thumbnailUrlHash) * 31 + Float.hashCode(this.bleedPercentage);
    }

    @Override
    public String toString() {
        return "PostcardDraft(uuid=" + this.uuid + ", date=" + this.date + ", format=" + this.format + ", premadeCardId=" + this.premadeCardId + ", thumbnailUrl=" + this.thumbnailUrl + ", bleedPercentage=" + this.bleedPercentage + ")";
    }
}
