/*
 * Maps each Language ordinal to a case number so a switch can branch on an int: 1 through 5 for
 * English, Swedish, Danish, Norwegian and Finnish; any other constant stays 0.
 */
package se.zendeno.postcards.data;

/**
 * Ordinal lookup table for switches over {@link Language}.
 */
public final class LanguageWhenMappings {
    public static final int[] $SwitchMap$se$zendeno$postcards$data$Language = new int[Language.values().length];

    static {
        $SwitchMap$se$zendeno$postcards$data$Language[Language.ENGLISH.ordinal()] = 1;
        $SwitchMap$se$zendeno$postcards$data$Language[Language.SWEDISH.ordinal()] = 2;
        $SwitchMap$se$zendeno$postcards$data$Language[Language.DANISH.ordinal()] = 3;
        $SwitchMap$se$zendeno$postcards$data$Language[Language.NORWEGIAN.ordinal()] = 4;
        $SwitchMap$se$zendeno$postcards$data$Language[Language.FINNISH.ordinal()] = 5;
    }
}
