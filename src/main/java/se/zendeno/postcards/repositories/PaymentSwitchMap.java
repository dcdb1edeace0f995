/*
 * Holds two lookup tables indexed by enum ordinal. One turns PaymentOptionName constants into case
 * numbers and the other does the same for PaymentStatus.PaymentState constants, so a switch can
 * branch on them. Each array is sized to its enum's constant count, and any constant not assigned
 * reads as 0.
 */
package se.zendeno.postcards.repositories;

import se.zendeno.postcards.data.PaymentOptionName;
import se.zendeno.postcards.network.postcardsapi.PaymentStatus;

public final class PaymentSwitchMap {
    public static final int[] $SwitchMap$se$zendeno$postcards$data$PaymentOptionName = new int[PaymentOptionName.values().length];
    public static final int[] $SwitchMap$se$zendeno$postcards$network$postcardsapi$PaymentStatus$PaymentState;

    static {
        // SWISH, MOBILE_PAY and CARD become 1, 2 and 3 in the option table.
        $SwitchMap$se$zendeno$postcards$data$PaymentOptionName[PaymentOptionName.SWISH.ordinal()] = 1;
        $SwitchMap$se$zendeno$postcards$data$PaymentOptionName[PaymentOptionName.MOBILE_PAY.ordinal()] = 2;
        $SwitchMap$se$zendeno$postcards$data$PaymentOptionName[PaymentOptionName.CARD.ordinal()] = 3;
        // The state table is created inside the static block after the option table is filled.
        // Both are complete once class loading finishes, before any switch can read them.
        $SwitchMap$se$zendeno$postcards$network$postcardsapi$PaymentStatus$PaymentState = new int[PaymentStatus.PaymentState.values().length];
        $SwitchMap$se$zendeno$postcards$network$postcardsapi$PaymentStatus$PaymentState[PaymentStatus.PaymentState.REGISTERED.ordinal()] = 1;
        $SwitchMap$se$zendeno$postcards$network$postcardsapi$PaymentStatus$PaymentState[PaymentStatus.PaymentState.PAID.ordinal()] = 2;
        $SwitchMap$se$zendeno$postcards$network$postcardsapi$PaymentStatus$PaymentState[PaymentStatus.PaymentState.CANCELLED.ordinal()] = 3;
        $SwitchMap$se$zendeno$postcards$network$postcardsapi$PaymentStatus$PaymentState[PaymentStatus.PaymentState.DECLINED.ordinal()] = 4;
    }
}
