/*
 * Holds two tables indexed by PostcardSizeName ordinal, and both give A6 1, A5 2, A51 3 and A4 4;
 * PostcardSize's default bleed lookup reads the first table and its default size without bleed
 * reads the second.
 */
package se.zendeno.postcards.data;

public final class PostcardSizeSwitchMaps {
    public static final int[] $SwitchMap$se$zendeno$postcards$data$PostcardSizeName = new int[PostcardSizeName.values().length];
    /**
     * Assigned only in the static block, after the first table, and filled with the same numbers,
     * so either table gives the same case number for a name.
     */
    public static final int[] $SwitchMap$se$zendeno$postcards$data$PostcardSizeName$;

    static {
        $SwitchMap$se$zendeno$postcards$data$PostcardSizeName[PostcardSizeName.A6.ordinal()] = 1;
        $SwitchMap$se$zendeno$postcards$data$PostcardSizeName[PostcardSizeName.A5.ordinal()] = 2;
        $SwitchMap$se$zendeno$postcards$data$PostcardSizeName[PostcardSizeName.A51.ordinal()] = 3;
        $SwitchMap$se$zendeno$postcards$data$PostcardSizeName[PostcardSizeName.A4.ordinal()] = 4;
        $SwitchMap$se$zendeno$postcards$data$PostcardSizeName$ = new int[PostcardSizeName.values().length];
        $SwitchMap$se$zendeno$postcards$data$PostcardSizeName$[PostcardSizeName.A6.ordinal()] = 1;
        $SwitchMap$se$zendeno$postcards$data$PostcardSizeName$[PostcardSizeName.A5.ordinal()] = 2;
        $SwitchMap$se$zendeno$postcards$data$PostcardSizeName$[PostcardSizeName.A51.ordinal()] = 3;
        $SwitchMap$se$zendeno$postcards$data$PostcardSizeName$[PostcardSizeName.A4.ordinal()] = 4;
    }
}
