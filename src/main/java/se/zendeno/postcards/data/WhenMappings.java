/*
 * Two identical tables map PostcardSizeName ordinals to case numbers 1 to 4 for A6, A5, A51 and
 * A4. formatDimensions reads the first table and nameResId the second, and any constant not listed
 * stays 0.
 */
package se.zendeno.postcards.data;

/**
 * Ordinal lookup tables for switches over {@link PostcardSizeName}.
 */
public final class WhenMappings {
    public static final int[] $SwitchMap$se$zendeno$postcards$data$PostcardSizeName = new int[PostcardSizeName.values().length];
    public static final int[] $SwitchMap$se$zendeno$postcards$data$PostcardSizeName$;

    static {
        PostcardSizeName a6 = PostcardSizeName.A6;
        $SwitchMap$se$zendeno$postcards$data$PostcardSizeName[a6.ordinal()] = 1;
        PostcardSizeName a5 = PostcardSizeName.A5;
        $SwitchMap$se$zendeno$postcards$data$PostcardSizeName[a5.ordinal()] = 2;
        PostcardSizeName a51 = PostcardSizeName.A51;
        $SwitchMap$se$zendeno$postcards$data$PostcardSizeName[a51.ordinal()] = 3;
        PostcardSizeName a4 = PostcardSizeName.A4;
        $SwitchMap$se$zendeno$postcards$data$PostcardSizeName[a4.ordinal()] = 4;
        // The second table is allocated here, after the first is filled, because its final field
        // has no initializer and must be assigned in this block.
        $SwitchMap$se$zendeno$postcards$data$PostcardSizeName$ = new int[PostcardSizeName.values().length];
        $SwitchMap$se$zendeno$postcards$data$PostcardSizeName$[a6.ordinal()] = 1;
        $SwitchMap$se$zendeno$postcards$data$PostcardSizeName$[a5.ordinal()] = 2;
        $SwitchMap$se$zendeno$postcards$data$PostcardSizeName$[a51.ordinal()] = 3;
        $SwitchMap$se$zendeno$postcards$data$PostcardSizeName$[a4.ordinal()] = 4;
    }
}
