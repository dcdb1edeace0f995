/*
 * Holds a lookup table, filled once when the class loads and indexed by each constant's ordinal,
 * that Converters.fromPostcardFormat reads to choose its output string.
 */
package se.zendeno.postcards.persistence;

import se.zendeno.postcards.data.PostcardFormat;

/**
 * Branch number for each PostcardFormat, used by Converters.fromPostcardFormat.
 */

public final class CardFormatMapping {
    /**
     * Sized to every PostcardFormat constant. Any constant not set in the static block keeps 0,
     * and fromPostcardFormat throws for 0.
     */
    public static final int[] $SwitchMap$se$zendeno$postcards$data$PostcardFormat = new int[PostcardFormat.values().length];

    static {
        $SwitchMap$se$zendeno$postcards$data$PostcardFormat[PostcardFormat.SQUARE.ordinal()] = 1;
        $SwitchMap$se$zendeno$postcards$data$PostcardFormat[PostcardFormat.RECTANGULAR_PORTRAIT.ordinal()] = 2;
        $SwitchMap$se$zendeno$postcards$data$PostcardFormat[PostcardFormat.RECTANGULAR_LANDSCAPE.ordinal()] = 3;
    }
}
