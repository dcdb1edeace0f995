/*
 * Maps three sheet states to switch case numbers 1 to 3 by ordinal, filled once when the class
 * loads. Every other state keeps 0 and so falls outside those cases.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.images;

import se.zendeno.postcards.ui.BottomSheetBehavior;

// Ordinal lookup table for switches over BottomSheetBehavior.State.
public final class BottomSheetStateMaps {
    public static final int[] $SwitchMap$se$zendeno$postcards$ui$BottomSheetBehavior$State = new int[BottomSheetBehavior.State.values().length];

    static {
        $SwitchMap$se$zendeno$postcards$ui$BottomSheetBehavior$State[BottomSheetBehavior.State.COLLAPSED.ordinal()] = 1;
        $SwitchMap$se$zendeno$postcards$ui$BottomSheetBehavior$State[BottomSheetBehavior.State.DRAGGING.ordinal()] = 2;
        $SwitchMap$se$zendeno$postcards$ui$BottomSheetBehavior$State[BottomSheetBehavior.State.SETTLING.ordinal()] = 3;
    }
}
