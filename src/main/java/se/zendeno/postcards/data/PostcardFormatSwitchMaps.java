/*
 * Holds two ordinal-indexed tables of case numbers: the three PostcardFormat constants map to 1 to
 * 3 and the four PostcardSizeName constants map to 1 to 4, in the order they are assigned.
 */
package se.zendeno.postcards.data;

public final class PostcardFormatSwitchMaps {
    public static final int[] $SwitchMap$se$zendeno$postcards$data$PostcardFormat = new int[PostcardFormat.values().length];
    /**
     * Has no initializer here; the static block creates it after filling the format table, so it
     * can only be read once class initialization has finished.
     */
    public static final int[] $SwitchMap$se$zendeno$postcards$data$PostcardSizeName;

    static {
        $SwitchMap$se$zendeno$postcards$data$PostcardFormat[PostcardFormat.RECTANGULAR_LANDSCAPE.ordinal()] = 1;
        $SwitchMap$se$zendeno$postcards$data$PostcardFormat[PostcardFormat.RECTANGULAR_PORTRAIT.ordinal()] = 2;
        $SwitchMap$se$zendeno$postcards$data$PostcardFormat[PostcardFormat.SQUARE.ordinal()] = 3;
        $SwitchMap$se$zendeno$postcards$data$PostcardSizeName = new int[PostcardSizeName.values().length];
        $SwitchMap$se$zendeno$postcards$data$PostcardSizeName[PostcardSizeName.A6.ordinal()] = 1;
        $SwitchMap$se$zendeno$postcards$data$PostcardSizeName[PostcardSizeName.A5.ordinal()] = 2;
        $SwitchMap$se$zendeno$postcards$data$PostcardSizeName[PostcardSizeName.A51.ordinal()] = 3;
        $SwitchMap$se$zendeno$postcards$data$PostcardSizeName[PostcardSizeName.A4.ordinal()] = 4;
    }
}
