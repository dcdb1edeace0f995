/*
 * Immutable stored postcard header: uuid, lifecycle state, payment transaction id, format,
 * optional premade front name, optional card size and creation date. A second constructor fills
 * defaults from a bit mask, so callers can leave out the optional values. PostcardMapper reads the
 * header to choose a premade or user-made front and to pick the recipient source by state. It also
 * falls back to a size derived from the format when no size is stored.
 */
package se.zendeno.postcards.persistence.entity;

import java.util.Date;
import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.PostcardFormat;

public final class PersistedPostcard {

    /**
     * Creation time; the mask constructor sets it to the current time when bit 0x40 is set.
     */
    private final Date date;

    /**
     * May be null. PostcardMapper then derives a default size from the format.
     */
    private final PersistedCardSizeName cardSizeName;

    /**
     * When this is non-null, PostcardMapper builds a premade front and ignores the stored fronts,
     * images and layout params.
     */
    private final String premadeFront;

    private final PostcardFormat format;

    private final String paymentTransactionId;

    private final PersistedPostcardState state;

    private final UUID uuid;

    public final PersistedCardSizeName getCardSizeName() {
        return this.cardSizeName;
    }

    public final Date getDate() {
        return this.date;
    }

    public final PostcardFormat getFormat() {
        return this.format;
    }

    public final String getPaymentTransactionId() {
        return this.paymentTransactionId;
    }

    public final String getPremadeFront() {
        return this.premadeFront;
    }

    public final PersistedPostcardState getState() {
        return this.state;
    }

    public final UUID getUuid() {
        return this.uuid;
    }

    public PersistedPostcard(UUID uuid, PersistedPostcardState state, String paymentTransactionId, PostcardFormat format, String premadeFront, PersistedCardSizeName cardSizeName, Date date) {
        this.uuid = uuid;
        this.state = state;
        this.paymentTransactionId = paymentTransactionId;
        this.format = format;
        this.premadeFront = premadeFront;
        this.cardSizeName = cardSizeName;
        this.date = date;
    }

    // Uses the default value for every argument whose bit is set in defaultsMask
    public PersistedPostcard(UUID uuid, PersistedPostcardState state, String paymentTransactionId, PostcardFormat format, String premadeFront, PersistedCardSizeName cardSizeName, Date date, int defaultsMask, DefaultConstructorMarker marker) {
        // Each bit matches one argument: 2 is state (DRAFT), 4 is paymentTransactionId (null),
        // 0x10 is premadeFront (null), 0x20 is cardSizeName (null) and 0x40 is date (now). uuid
        // and format always come from the arguments. Example: mask 0x42 gives a DRAFT postcard
        // dated now that keeps the passed transaction id, premade front and size.
        this(uuid, (defaultsMask & 2) != 0 ? PersistedPostcardState.DRAFT : state,
                (defaultsMask & 4) != 0 ? null : paymentTransactionId, format,
                (defaultsMask & 0x10) != 0 ? null : premadeFront, (defaultsMask & 0x20) != 0 ? null : cardSizeName,
                (defaultsMask & 0x40) != 0 ? new Date() : date);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PersistedPostcard)) {
            return false;
        }
        PersistedPostcard other = (PersistedPostcard) obj;
        // Every field takes part, including date, so two postcards that differ only in date are
        // not equal. JoinedPostcard equality rests on this comparison.
        if (Intrinsics.areEqual(uuid, other.uuid) && Intrinsics.areEqual(state, other.state) && Intrinsics.areEqual(paymentTransactionId, other.paymentTransactionId) && Intrinsics.areEqual(format, other.format) && Intrinsics.areEqual(premadeFront, other.premadeFront) && Intrinsics.areEqual(cardSizeName, other.cardSizeName) && Intrinsics.areEqual(date, other.date)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int uuidHash;
        UUID uuid2 = uuid;
        int dateHash = 0;
        if (uuid2 != null) {
            uuidHash = uuid2.hashCode();
        } else {
            uuidHash = 0;
        }
        PersistedPostcardState persistedPostcardState = state;
        int stateHash = 0;
        if (persistedPostcardState != null) {
            stateHash = persistedPostcardState.hashCode();
        }
        String str = paymentTransactionId;
        int transactionHash = 0;
        if (str != null) {
            transactionHash = str.hashCode();
        }
        PostcardFormat postcardFormat = format;
        int formatHash = 0;
        if (postcardFormat != null) {
            formatHash = postcardFormat.hashCode();
        }
        String str2 = premadeFront;
        int premadeFrontHash = 0;
        if (str2 != null) {
            premadeFrontHash = str2.hashCode();
        }
        PersistedCardSizeName persistedCardSizeName = cardSizeName;
        int cardSizeNameHash = 0;
        if (persistedCardSizeName != null) {
            cardSizeNameHash = persistedCardSizeName.hashCode();
        }
        Date date2 = date;
        if (date2 != null) {
            dateHash = date2.hashCode();
        }
        // Fields are folded in constructor order as h = h * 31 + fieldHash, with 0 for any null
        // field.
        return (((((((((((uuidHash * 31) + stateHash) * 31) + transactionHash) * 31) + formatHash) * 31) + premadeFrontHash) * 31) + cardSizeNameHash) * 31) + dateHash;
    }

    @Override
    public String toString() {
        return "PersistedPostcard(uuid=" + this.uuid + ", state=" + this.state + ", paymentTransactionId=" + this.paymentTransactionId + ", format=" + this.format + ", premadeFront=" + this.premadeFront + ", cardSizeName=" + this.cardSizeName + ", date=" + this.date + ")";
    }
}
