/*
 * Request body that carries the single order id needed to complete an order, written by Moshi
 * under the capitalised key OrderId. equals and hashCode depend only on that string, so two
 * requests for the same order are equal.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.Json;
import kotlin.jvm.internal.Intrinsics;

public final class CompleteOrderRequest {

    private final String orderId;

    public final String getOrderId() {
        return this.orderId;
    }

    /**
     * A null order id throws here before the field is set.
     */
    public CompleteOrderRequest(@Json(name = "OrderId") String orderId) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        this.orderId = orderId;
    }

    public final CompleteOrderRequest copy(@Json(name = "OrderId") String orderId) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        return new CompleteOrderRequest(orderId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CompleteOrderRequest) && Intrinsics.areEqual(this.orderId, ((CompleteOrderRequest) obj).orderId);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String orderId = this.orderId;
        if (orderId != null) {
            // Returns the string's own hash, with 0 kept for a null id.
            return orderId.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "CompleteOrderRequest(orderId=" + this.orderId + ")";
    }
}
