/*
 * Maps each PostcardFormat ordinal to a small case number so switches can branch on a fixed int.
 * The first table gives the three formats the values 1 to 3, and the second table marks only
 * RECTANGULAR_PORTRAIT, with 1.
 */
package se.zendeno.postcards.ui;

import se.zendeno.postcards.data.PostcardFormat;

// Ordinal lookup tables for switching over PostcardFormat.
public final class PostcardFormatSwitchMap {
    public static final int[] $SwitchMap$se$zendeno$postcards$data$PostcardFormat = new int[PostcardFormat.values().length];
    public static final int[] $SwitchMap$se$zendeno$postcards$data$PostcardFormat$;

    static {
        $SwitchMap$se$zendeno$postcards$data$PostcardFormat[PostcardFormat.RECTANGULAR_LANDSCAPE.ordinal()] = 1;
        PostcardFormat format = PostcardFormat.RECTANGULAR_PORTRAIT;
        $SwitchMap$se$zendeno$postcards$data$PostcardFormat[format.ordinal()] = 2;
        $SwitchMap$se$zendeno$postcards$data$PostcardFormat[PostcardFormat.SQUARE.ordinal()] = 3;
        // The second table is built after the first, and every entry left unset stays 0, which no
        // case number uses.
        $SwitchMap$se$zendeno$postcards$data$PostcardFormat$ = new int[PostcardFormat.values().length];
        $SwitchMap$se$zendeno$postcards$data$PostcardFormat$[format.ordinal()] = 1;
    }
}
