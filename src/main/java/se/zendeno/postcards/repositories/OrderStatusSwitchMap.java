/*
 * Lookup table that turns each CartStatus.OrderStatus constant into a small case number, indexed
 * by the constant's ordinal, so a switch can branch on table[status.ordinal()]. The array is sized
 * to the enum's constant count when the class loads. Any constant not assigned below reads as 0.
 */
package se.zendeno.postcards.repositories;

import se.zendeno.postcards.network.postcardsapi.CartStatus;

public final class OrderStatusSwitchMap {
    public static final int[] $SwitchMap$se$zendeno$postcards$network$postcardsapi$CartStatus$OrderStatus = new int[CartStatus.OrderStatus.values().length];

    static {
        // The numbers follow the order of assignment here rather than the ordinals: PAID gives 1,
        // PUBLISHED 2, and so on up to CANCELLED at 7.
        $SwitchMap$se$zendeno$postcards$network$postcardsapi$CartStatus$OrderStatus[CartStatus.OrderStatus.PAID.ordinal()] = 1;
        $SwitchMap$se$zendeno$postcards$network$postcardsapi$CartStatus$OrderStatus[CartStatus.OrderStatus.PUBLISHED.ordinal()] = 2;
        $SwitchMap$se$zendeno$postcards$network$postcardsapi$CartStatus$OrderStatus[CartStatus.OrderStatus.FINALIZED.ordinal()] = 3;
        $SwitchMap$se$zendeno$postcards$network$postcardsapi$CartStatus$OrderStatus[CartStatus.OrderStatus.UNKNOWN.ordinal()] = 4;
        $SwitchMap$se$zendeno$postcards$network$postcardsapi$CartStatus$OrderStatus[CartStatus.OrderStatus.REGISTERED.ordinal()] = 5;
        $SwitchMap$se$zendeno$postcards$network$postcardsapi$CartStatus$OrderStatus[CartStatus.OrderStatus.DECLINED.ordinal()] = 6;
        $SwitchMap$se$zendeno$postcards$network$postcardsapi$CartStatus$OrderStatus[CartStatus.OrderStatus.CANCELLED.ordinal()] = 7;
    }
}
