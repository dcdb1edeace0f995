/*
 * Unchangeable postcard model that joins a front design, a back, a state, a size name and a date
 * under a UUID. The marker constructor fills in defaults for state, size and date, and
 * copy$default replaces any chosen subset of fields by bitmask. Equality and hashing cover all six
 * fields, including the date.
 */
package se.zendeno.postcards.data;

import java.util.Date;
import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A [Postcard] combines a front design and a back into a full postcard.
 */
public final class Postcard {
    private final PostcardBack back;
    private final Date date;
    private final PostcardFront front;
    private final PostcardSizeName postcardSizeName;
    private final PostcardState state;
    private final UUID uuid;

    public Postcard(UUID uuid, PostcardFront front, PostcardBack back, PostcardState state, PostcardSizeName postcardSizeName, Date date) {
        this.uuid = uuid;
        this.front = front;
        this.back = back;
        this.state = state;
        this.postcardSizeName = postcardSizeName;
        this.date = date;
    }

    public final PostcardBack getBack() {
        return this.back;
    }

    public final Date getDate() {
        return this.date;
    }

    public final PostcardFront getFront() {
        return this.front;
    }

    public final PostcardSizeName getPostcardSizeName() {
        return this.postcardSizeName;
    }

    public final PostcardState getState() {
        return this.state;
    }

    public final UUID getUuid() {
        return this.uuid;
    }

    public /* synthetic */ Postcard(UUID uuid, PostcardFront front, PostcardBack back, PostcardState state, PostcardSizeName postcardSizeName, Date date, int i, DefaultConstructorMarker marker) {
        // Mask bits choose defaults: 8 sets state to DRAFT, 16 derives the size name from the
        // front's selected format, and 32 stamps the current time. When bit 16 is set, front must
        // be non-null.
        this(uuid, front, back, (i & 8) != 0 ? PostcardState.DRAFT : state, (i & 16) != 0 ? PostcardSizeNameKt.defaultPostcardSizeName(front.getSelectedFormat()) : postcardSizeName, (i & 32) != 0 ? new Date() : date);
    }

    public static /* synthetic */ Postcard copy$default(Postcard postcard, UUID uuid, PostcardFront front, PostcardBack back, PostcardState state, PostcardSizeName postcardSizeName, Date date, int i, Object obj) {
        // A set bit keeps the existing field and a clear bit takes the argument. Mask 0x37, which
        // is every bit except 8, replaces only the state and keeps the same UUID and date.
        return postcard.copy((i & 1) != 0 ? postcard.uuid : uuid, (i & 2) != 0 ? postcard.front : front,
                (i & 4) != 0 ? postcard.back : back, (i & 8) != 0 ? postcard.state : state,
                (i & 0x10) != 0 ? postcard.postcardSizeName : postcardSizeName, (i & 0x20) != 0 ? postcard.date : date);
    }

    public final Postcard copy(UUID uuid, PostcardFront front, PostcardBack back, PostcardState state, PostcardSizeName postcardSizeName, Date date) {
        // Builds a new instance from exactly these values; no defaults apply here, so nulls pass
        // straight through.
        return new Postcard(uuid, front, back, state, postcardSizeName, date);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Postcard) {
                Postcard other = (Postcard) o;
                // Every field takes part, so two postcards that differ only in date are unequal.
                if (Intrinsics.areEqual(this.uuid, other.uuid) && Intrinsics.areEqual(this.front, other.front)
                        && Intrinsics.areEqual(this.back, other.back) && Intrinsics.areEqual(this.state, other.state)
                        && Intrinsics.areEqual(this.postcardSizeName, other.postcardSizeName)
                        && Intrinsics.areEqual(this.date, other.date)) {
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
        // Chains the field hashes with multiplier 31 in the order equals compares them, counting
        // null as 0.
        int result = (uuid != null ? uuid.hashCode() : 0) * 31;
        PostcardFront front = this.front;
        result = (result + (front != null ? front.hashCode() : 0)) * 31;
        PostcardBack back = this.back;
        result = (result + (back != null ? back.hashCode() : 0)) * 31;
        PostcardState state = this.state;
        result = (result + (state != null ? state.hashCode() : 0)) * 31;
        PostcardSizeName postcardSizeName = this.postcardSizeName;
        result = (result + (postcardSizeName != null ? postcardSizeName.hashCode() : 0)) * 31;
        Date date = this.date;
        return result + (date != null ? date.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Postcard(uuid=" + this.uuid + ", front=" + this.front + ", back=" + this.back + ", state=" + this.state
                + ", postcardSizeName=" + this.postcardSizeName + ", date=" + this.date + ")";
    }
}
