/*
 * Immutable holder for one postcard list entry: identity, optional premade card id, format,
 * thumbnail URL, edit and send dates, recipient count and bleed percentage. Equality, hashing and
 * toString all cover the eight fields, so two instances built from the same data compare equal.
 */
package se.zendeno.postcards.postcardlist;

import java.util.Date;
import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.PostcardFormat;

public final class PostcardListViewData {
    private final float bleedPercentage;
    private final Date dateSent;
    private final PostcardFormat format;
    private final Date latestEdit;
    private final int numberOfRecipients;
    private final String premadeCardId;
    private final String thumbnailUrl;
    /**
     * May be null; every field except format may be, since the constructor null-checks only
     * format.
     */
    private final UUID uuid;

    /**
     * Stores the arguments as given, so Date objects are held by reference, and a caller that
     * later mutates one changes this instance's value and hash.
     */
    public PostcardListViewData(UUID uuid, String premadeCardId, PostcardFormat format, String thumbnailUrl, Date latestEdit, Date dateSent, int numberOfRecipients, float bleedPercentage) {
        Intrinsics.checkNotNullParameter(format, "format");
        this.uuid = uuid;
        this.premadeCardId = premadeCardId;
        this.format = format;
        this.thumbnailUrl = thumbnailUrl;
        this.latestEdit = latestEdit;
        this.dateSent = dateSent;
        this.numberOfRecipients = numberOfRecipients;
        this.bleedPercentage = bleedPercentage;
    }

    public final float getBleedPercentage() {
        return this.bleedPercentage;
    }

    public final Date getDateSent() {
        return this.dateSent;
    }

    public final PostcardFormat getFormat() {
        return this.format;
    }

    public final Date getLatestEdit() {
        return this.latestEdit;
    }

    public final int getNumberOfRecipients() {
        return this.numberOfRecipients;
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

    // Uses the default value for every parameter whose bit is set in mask.
    public PostcardListViewData(UUID uuid, String premadeCardId, PostcardFormat format, String thumbnailUrl, Date latestEdit, Date dateSent, int numberOfRecipients, float bleedPercentage, int mask, DefaultConstructorMarker marker) {
        // Bit 1 sets uuid to null, 2 premadeCardId, 16 latestEdit and 32 dateSent; bit 64 sets
        // numberOfRecipients to 0. Format, thumbnailUrl and bleedPercentage pass through whatever
        // the mask holds. Example: mask 96 gives a null dateSent and zero recipients but keeps
        // latestEdit.
        this((mask & 1) != 0 ? null : uuid, (mask & 2) != 0 ? null : premadeCardId, format, thumbnailUrl, (mask & 16) != 0 ? null : latestEdit, (mask & 32) != 0 ? null : dateSent, (mask & 64) != 0 ? 0 : numberOfRecipients, bleedPercentage);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PostcardListViewData) {
                PostcardListViewData postcardListViewData = (PostcardListViewData) obj;
                // Float.compare makes NaN equal to NaN and 0.0f unequal to -0.0f; areEqual treats
                // two nulls as equal.
                if (Intrinsics.areEqual(this.uuid, postcardListViewData.uuid) && Intrinsics.areEqual(this.premadeCardId, postcardListViewData.premadeCardId) && Intrinsics.areEqual(this.format, postcardListViewData.format) && Intrinsics.areEqual(this.thumbnailUrl, postcardListViewData.thumbnailUrl) && Intrinsics.areEqual(this.latestEdit, postcardListViewData.latestEdit) && Intrinsics.areEqual(this.dateSent, postcardListViewData.dateSent) && this.numberOfRecipients == postcardListViewData.numberOfRecipients && Float.compare(this.bleedPercentage, postcardListViewData.bleedPercentage) == 0) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        UUID uuid = this.uuid;
        // Multiply-by-31 fold over the fields in the same order as equals, with null adding 0; int
        // overflow wraps.
        int result = (uuid != null ? uuid.hashCode() : 0) * 31;
        String premadeCardId = this.premadeCardId;
        result = (result + (premadeCardId != null ? premadeCardId.hashCode() : 0)) * 31;
        PostcardFormat format = this.format;
        result = (result + (format != null ? format.hashCode() : 0)) * 31;
        String thumbnailUrl = this.thumbnailUrl;
        result = (result + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0)) * 31;
        Date latestEdit = this.latestEdit;
        result = (result + (latestEdit != null ? latestEdit.hashCode() : 0)) * 31;
        Date dateSent = this.dateSent;
        result = ((result + (dateSent != null ? dateSent.hashCode() : 0)) * 31 + Integer.hashCode(this.numberOfRecipients)) * 31;
        // Float.hashCode uses the float's bits, which agrees with the Float.compare test in
        // equals.
        return result + Float.hashCode(this.bleedPercentage);
    }

    @Override
    public String toString() {
        return "PostcardListViewData(uuid=" + this.uuid + ", premadeCardId=" + this.premadeCardId + ", format=" + this.format + ", thumbnailUrl=" + this.thumbnailUrl + ", latestEdit=" + this.latestEdit + ", dateSent=" + this.dateSent + ", numberOfRecipients=" + this.numberOfRecipients + ", bleedPercentage=" + this.bleedPercentage + ")";
    }
}
