/*
 * Unchangeable record of a sent postcard. The marker constructor lets callers omit the premade
 * card id and the bleed percentage. copy$default rebuilds an instance, replacing any chosen subset
 * of the seven fields by bitmask. Equality and hashing cover every field, and the float is
 * compared through Float.compare.
 */
package se.zendeno.postcards.data;

import java.util.Date;
import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A [SentPostcard] describes a postcard that has been sent.
 * @property uuid The [UUID] of this entry
 * @property format The [PostcardFormat] of the postcard
 * @property premadeCardId The id of the premade card, if any
 * @property thumbnailUrl The thumbnail url of the front of the card
 * @property dateSent The [Date] that the card was sent
 * @property numberOfRecipients How many recipients received a card
 * @property bleedPercentage The bleed percentage of the card
 */
public final class SentPostcard {
    private final float bleedPercentage;
    private final Date dateSent;
    private final PostcardFormat format;
    private final int numberOfRecipients;
    private final String premadeCardId;
    private final String thumbnailUrl;
    private final UUID uuid;

    /**
     * No value is checked, so numberOfRecipients and bleedPercentage may hold any int or float.
     */
    public SentPostcard(UUID uuid, PostcardFormat format, String premadeCardId, String thumbnailUrl, Date dateSent, int numberOfRecipients, float bleedPercentage) {
        this.uuid = uuid;
        this.format = format;
        this.premadeCardId = premadeCardId;
        this.thumbnailUrl = thumbnailUrl;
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

    public /* synthetic */ SentPostcard(UUID uuid, PostcardFormat postcardFormat, String premadeCardId, String thumbnailUrl, Date dateSent, int numberOfRecipients, float bleedPercentage, int i, DefaultConstructorMarker marker) {
        // Bit 4, for the third parameter, defaults premadeCardId to null, and bit 64, for the
        // seventh, defaults bleedPercentage to 0.0f. The other five values are always taken as
        // given, and mask 68 applies both defaults.
        this(uuid, postcardFormat, (i & 4) != 0 ? null : premadeCardId, thumbnailUrl, dateSent, numberOfRecipients, (i & 64) != 0 ? 0.0f : bleedPercentage);
    }

    public static /* synthetic */ SentPostcard copy$default(SentPostcard sentPostcard, UUID uuid, PostcardFormat format, String premadeCardId, String thumbnailUrl, Date dateSent, int numberOfRecipients, float bleedPercentage, int i, Object obj) {
        // Bit 2^(n-1) of the mask stands for parameter n, and a set bit keeps this card's value;
        // mask 0x5F, which is every bit but 0x20, replaces only numberOfRecipients.
        return sentPostcard.copy((i & 1) != 0 ? sentPostcard.uuid : uuid, (i & 2) != 0 ? sentPostcard.format : format,
                (i & 4) != 0 ? sentPostcard.premadeCardId : premadeCardId, (i & 8) != 0 ? sentPostcard.thumbnailUrl : thumbnailUrl,
                (i & 0x10) != 0 ? sentPostcard.dateSent : dateSent, (i & 0x20) != 0 ? sentPostcard.numberOfRecipients : numberOfRecipients,
                (i & 0x40) != 0 ? sentPostcard.bleedPercentage : bleedPercentage);
    }

    public final SentPostcard copy(UUID uuid, PostcardFormat format, String premadeCardId, String thumbnailUrl, Date dateSent, int numberOfRecipients, float bleedPercentage) {
        // Builds a new instance from exactly these values; no defaults apply, so a null
        // premadeCardId stays null.
        return new SentPostcard(uuid, format, premadeCardId, thumbnailUrl, dateSent, numberOfRecipients, bleedPercentage);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SentPostcard) {
                SentPostcard other = (SentPostcard) o;
                // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which
                // keeps equals consistent with Float.hashCode in hashCode.
                if (Intrinsics.areEqual(this.uuid, other.uuid) && Intrinsics.areEqual(this.format, other.format)
                        && Intrinsics.areEqual(this.premadeCardId, other.premadeCardId)
                        && Intrinsics.areEqual(this.thumbnailUrl, other.thumbnailUrl)
                        && Intrinsics.areEqual(this.dateSent, other.dateSent)
                        && this.numberOfRecipients == other.numberOfRecipients
                        && Float.compare(this.bleedPercentage, other.bleedPercentage) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        UUID uuid = this.uuid;
        // Chains the seven field hashes with multiplier 31, counting null as 0, and
        // Integer.hashCode returns numberOfRecipients itself. With every object field null, 2
        // recipients and a bleed of 0.0f, the result is 2 * 31 + 0 = 62.
        int result = (uuid != null ? uuid.hashCode() : 0) * 31;
        PostcardFormat format = this.format;
        result = (result + (format != null ? format.hashCode() : 0)) * 31;
        String premadeCardId = this.premadeCardId;
        result = (result + (premadeCardId != null ? premadeCardId.hashCode() : 0)) * 31;
        String thumbnailUrl = this.thumbnailUrl;
        result = (result + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0)) * 31;
        Date dateSent = this.dateSent;
        return ((result + (dateSent != null ? dateSent.hashCode() : 0)) * 31 + Integer.hashCode(this.numberOfRecipients)) * 31
                + Float.hashCode(this.bleedPercentage);
    }

    @Override
    public String toString() {
        return "SentPostcard(uuid=" + this.uuid + ", format=" + this.format + ", premadeCardId=" + this.premadeCardId
                + ", thumbnailUrl=" + this.thumbnailUrl + ", dateSent=" + this.dateSent + ", numberOfRecipients="
                + this.numberOfRecipients + ", bleedPercentage=" + this.bleedPercentage + ")";
    }
}
