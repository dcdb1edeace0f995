/*
 * Holds int tables indexed by enum ordinal so that switch statements can branch on small, dense
 * case numbers. Each known constant maps to a case number starting at 1, and any slot left unset
 * stays 0, which matches no case. The tables are filled once, in the static initializer, when the
 * class is first loaded.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard;

import se.zendeno.postcards.createpostcardflow.composepostcard.mvp.ContinueWarning;
import se.zendeno.postcards.data.PostcardFormat;

// Ordinal lookup tables for switches over PostcardFormat and ContinueWarning.
public final class PostcardSwitchMaps {
    public static final int[] $SwitchMap$se$zendeno$postcards$data$PostcardFormat = new int[PostcardFormat.values().length];
    public static final int[] $SwitchMap$se$zendeno$postcards$createpostcardflow$composepostcard$mvp$ContinueWarning;
    public static final int[] $SwitchMap$se$zendeno$postcards$createpostcardflow$composepostcard$mvp$ContinueWarning$;

    static {
        // Case numbers follow the order of these assignments, not the ordinals, so
        // RECTANGULAR_LANDSCAPE is case 1 and SQUARE is case 3.
        $SwitchMap$se$zendeno$postcards$data$PostcardFormat[PostcardFormat.RECTANGULAR_LANDSCAPE.ordinal()] = 1;
        $SwitchMap$se$zendeno$postcards$data$PostcardFormat[PostcardFormat.RECTANGULAR_PORTRAIT.ordinal()] = 2;
        $SwitchMap$se$zendeno$postcards$data$PostcardFormat[PostcardFormat.SQUARE.ordinal()] = 3;
        $SwitchMap$se$zendeno$postcards$createpostcardflow$composepostcard$mvp$ContinueWarning = new int[ContinueWarning.values().length];
        ContinueWarning missingImage = ContinueWarning.MISSING_IMAGE;
        $SwitchMap$se$zendeno$postcards$createpostcardflow$composepostcard$mvp$ContinueWarning[missingImage.ordinal()] = 1;
        ContinueWarning imageTooLowRes = ContinueWarning.IMAGE_TOO_LOW_RES;
        $SwitchMap$se$zendeno$postcards$createpostcardflow$composepostcard$mvp$ContinueWarning[imageTooLowRes.ordinal()] = 2;
        // This second ContinueWarning table is filled with the same numbers as the first:
        // MISSING_IMAGE is 1 and IMAGE_TOO_LOW_RES is 2.
        $SwitchMap$se$zendeno$postcards$createpostcardflow$composepostcard$mvp$ContinueWarning$ = new int[ContinueWarning.values().length];
        $SwitchMap$se$zendeno$postcards$createpostcardflow$composepostcard$mvp$ContinueWarning$[missingImage.ordinal()] = 1;
        $SwitchMap$se$zendeno$postcards$createpostcardflow$composepostcard$mvp$ContinueWarning$[imageTooLowRes.ordinal()] = 2;
    }
}
