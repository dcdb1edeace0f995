/*
 * Gives each of the three ApiImageFormat constants a case number, SQUARE 1, LANDSCAPE 2 and
 * PORTRAIT 3, in a table indexed by the constant's ordinal.
 */
package se.zendeno.postcards.data;

import se.zendeno.postcards.network.postcardsapi.data.ApiImageFormat;

public final class ApiImageFormatSwitchMap {
    /**
     * Sized to the enum's constant count, so any constant left out of the static block reads 0.
     */
    public static final int[] $SwitchMap$se$zendeno$postcards$network$postcardsapi$data$ApiImageFormat = new int[ApiImageFormat.values().length];

    static {
        $SwitchMap$se$zendeno$postcards$network$postcardsapi$data$ApiImageFormat[ApiImageFormat.SQUARE.ordinal()] = 1;
        $SwitchMap$se$zendeno$postcards$network$postcardsapi$data$ApiImageFormat[ApiImageFormat.LANDSCAPE.ordinal()] = 2;
        $SwitchMap$se$zendeno$postcards$network$postcardsapi$data$ApiImageFormat[ApiImageFormat.PORTRAIT.ordinal()] = 3;
    }
}
