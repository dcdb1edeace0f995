/*
 * Static to/from pairs turn stored longs and strings into Date, UUID and the three enum types, and
 * back again, so that each pair round-trips. Unknown stored strings for size, state or format
 * throw instead of falling back. The size name and UUID pairs pass null straight through. The
 * format pair depends on CardFormatMapping's table to pick its branch.
 */
package se.zendeno.postcards.persistence;

import java.util.Date;
import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.persistence.entity.PersistedCardSizeName;
import se.zendeno.postcards.persistence.entity.PersistedPostcardState;

/**
 * Converts between the values stored in the Room database and the app's types.
 */

public final class Converters {

    /**
     * A single shared instance; every method is static, so it holds no state.
     */
    public static final Converters INSTANCE = new Converters();

    private Converters() {
    }

    /**
     * The timestamp is in milliseconds since the epoch, the same unit Date.getTime gives in
     * toTimestamp, so 0 maps to the epoch itself.
     */
    public static final Date toDate(long timestamp) {
        return new Date(timestamp);
    }

    public static final long toTimestamp(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        return date.getTime();
    }

    /**
     * Null maps to null. Otherwise each constant's size name is compared in turn, and the first
     * exact, case-sensitive match wins. Any other string throws IllegalStateException, so a stored
     * value outside the four names fails the read of that row.
     */
    public static final PersistedCardSizeName toCardSizeName(String sizeName) {
        PersistedCardSizeName persistedCardSizeName;
        if (sizeName == null) {
            return null;
        }
        PersistedCardSizeName a6 = PersistedCardSizeName.A6;
        if (Intrinsics.areEqual(sizeName, a6.getSizeName())) {
            return a6;
        }
        PersistedCardSizeName a5 = PersistedCardSizeName.A5;
        if (Intrinsics.areEqual(sizeName, a5.getSizeName())) {
            return a5;
        }
        PersistedCardSizeName a4 = PersistedCardSizeName.A4;
        if (Intrinsics.areEqual(sizeName, a4.getSizeName())) {
            return a4;
        }
        PersistedCardSizeName a51 = PersistedCardSizeName.A51;
        if (Intrinsics.areEqual(sizeName, a51.getSizeName())) {
            persistedCardSizeName = a51;
        } else {
            throw new IllegalStateException(sizeName + " is not a supported and valid card size name");
        }
        return persistedCardSizeName;
    }

    public static final String fromCardSizeName(PersistedCardSizeName persistedCardSizeName) {
        if (persistedCardSizeName != null) {
            return persistedCardSizeName.getSizeName();
        }
        return null;
    }

    /**
     * Unlike the size name, a null state is rejected at once. A string that matches none of the
     * three state names throws IllegalStateException.
     */
    public static final PersistedPostcardState toPostcardState(String stateName) {
        Intrinsics.checkNotNullParameter(stateName, "stateName");
        PersistedPostcardState draft = PersistedPostcardState.DRAFT;
        if (Intrinsics.areEqual(stateName, draft.getStateName())) {
            return draft;
        }
        PersistedPostcardState inCart = PersistedPostcardState.IN_CART;
        if (Intrinsics.areEqual(stateName, inCart.getStateName())) {
            return inCart;
        }
        PersistedPostcardState sent = PersistedPostcardState.SENT;
        if (Intrinsics.areEqual(stateName, sent.getStateName())) {
            return sent;
        }
        throw new IllegalStateException(stateName + " is not a valid postcard state");
    }

    public static final String fromPostcardState(PersistedPostcardState persistedPostcardState) {
        Intrinsics.checkNotNullParameter(persistedPostcardState, "persistedPostcardState");
        return persistedPostcardState.getStateName();
    }

    /**
     * The hash code picks one of three branches, and equals then confirms the exact string, so a
     * different string that lands on a matching hash still throws. Matching is case-sensitive, so
     * "Square" reaches the final else and throws.
     */
    public static final PostcardFormat toPostcardFormat(String value) {
        PostcardFormat postcardFormat;
        Intrinsics.checkNotNullParameter(value, "value");
        int hashCode = value.hashCode();
        if (hashCode == -894674659) {
            if (value.equals("square")) {
                return PostcardFormat.SQUARE;
            }
            throw new IllegalArgumentException("Cannot convert database value \"" + value + "\" to a PostcardFormat");
        } else if (hashCode == 729267099) {
            if (value.equals("portrait")) {
                return PostcardFormat.RECTANGULAR_PORTRAIT;
            }
            throw new IllegalArgumentException("Cannot convert database value \"" + value + "\" to a PostcardFormat");
        } else if (hashCode == 1430647483 && value.equals("landscape")) {
            postcardFormat = PostcardFormat.RECTANGULAR_LANDSCAPE;
        } else {
            throw new IllegalArgumentException("Cannot convert database value \"" + value + "\" to a PostcardFormat");
        }
        return postcardFormat;
    }

    /**
     * Reads the branch number for the constant from CardFormatMapping by ordinal; for example,
     * RECTANGULAR_PORTRAIT gives 2 and so "portrait". The three strings are exactly those
     * toPostcardFormat accepts. A constant with no table entry reads 0 and throws
     * NoWhenBranchMatchedException.
     */
    public static final String fromPostcardFormat(PostcardFormat postcardFormat) {
        String str;
        Intrinsics.checkNotNullParameter(postcardFormat, "format");
        int i = CardFormatMapping.$SwitchMap$se$zendeno$postcards$data$PostcardFormat[postcardFormat.ordinal()];
        if (i == 1) {
            str = "square";
        } else if (i == 2) {
            str = "portrait";
        } else if (i == 3) {
            str = "landscape";
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return str;
    }

    /**
     * A non-null string that is not a valid UUID makes UUID.fromString throw
     * IllegalArgumentException.
     */
    public static final UUID toUuid(String value) {
        if (value != null) {
            return UUID.fromString(value);
        }
        return null;
    }

    /**
     * Writes the standard hyphenated form, which toUuid parses back into an equal UUID.
     */
    public static final String fromUuid(UUID uuid) {
        if (uuid != null) {
            return uuid.toString();
        }
        return null;
    }
}
