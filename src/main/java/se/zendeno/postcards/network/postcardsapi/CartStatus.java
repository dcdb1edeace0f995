/*
 * Immutable snapshot of a cart's order state: a required cart id plus an order id, an OrderStatus
 * and a list of card ids. Only cartId is null-checked in the constructor and copy, so the other
 * three getters can return null and readers must handle that. equals and hashCode compare all four
 * fields null-safely.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.Json;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CartStatus {
    private final String cartId;
    /**
     * orderId, orderStatus and cardIds are accepted as null without complaint, and their getters
     * then return null.
     */
    private final String orderId;
    private final OrderStatus orderStatus;
    private final List<String> cardIds;

    public CartStatus(@Json(name = "cartId") String cartId,
                      @Json(name = "orderId") String orderId,
                      @Json(name = "orderStatus") OrderStatus orderStatus,
                      @Json(name = "cardIds") List<String> cardIds) {
        // Only cartId is checked; a null here throws before any field is set.
        Intrinsics.checkNotNullParameter(cartId, "cartId");
        this.cartId = cartId;
        this.orderId = orderId;
        this.orderStatus = orderStatus;
        this.cardIds = cardIds;
    }

    public final List<String> getCardIds() {
        return cardIds;
    }

    public final String getCartId() {
        return cartId;
    }

    public final String getOrderId() {
        return orderId;
    }

    public final OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public final CartStatus copy(@Json(name = "cartId") String cartId,
                                 @Json(name = "orderId") String orderId,
                                 @Json(name = "orderStatus") OrderStatus orderStatus,
                                 @Json(name = "cardIds") List<String> cardIds) {
        Intrinsics.checkNotNullParameter(cartId, "cartId");
        CartStatus cartStatus = new CartStatus(cartId, orderId, orderStatus, cardIds);
        return cartStatus;
    }

    @Override
    public boolean equals(Object object) {
        // Identity returns true at once; otherwise the other object must be a CartStatus whose
        // four fields match by null-safe equality, where two nulls count as equal.
        if (this != object) {
            if (object instanceof CartStatus) {
                CartStatus cartStatus = (CartStatus) object;
                if (Intrinsics.areEqual(this.cartId, cartStatus.cartId) && Intrinsics.areEqual(this.orderId, cartStatus.orderId) && Intrinsics.areEqual(this.orderStatus, cartStatus.orderStatus) && Intrinsics.areEqual(this.cardIds, cartStatus.cardIds)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0; for example cartId hash 3 and a null orderId give 3*31 = 93,
        // then (93+0)*31 = 2883 before orderStatus is added.
        String string = this.cartId;
        int n10 = string != null ? string.hashCode() : 0;
        int n11 = n10 * 31;
        String string2 = this.orderId;
        n11 = (n11 + (string2 != null ? string2.hashCode() : 0)) * 31;
        OrderStatus orderStatus = this.orderStatus;
        n11 = (n11 + (orderStatus != null ? orderStatus.hashCode() : 0)) * 31;
        List<String> list = this.cardIds;
        return n11 + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CartStatus(cartId=" + this.cartId + ", orderId=" + this.orderId + ", orderStatus=" + this.orderStatus + ", cardIds=" + this.cardIds + ")";
    }

    /**
     * Fixed set of seven order states; enum constants are singletons, so equality on orderStatus
     * matches only the same constant.
     */
    public static enum OrderStatus {
        REGISTERED,
        DECLINED,
        PAID,
        CANCELLED,
        FINALIZED,
        PUBLISHED,
        UNKNOWN
    }
}
