/*
 * Holds the payment state reported for an order, together with the order id and an optional
 * decline reason. The constructor parameters are annotated with the JSON keys paymentStatus,
 * orderId and declineExplanation. State and order id are required and checked for null; the
 * decline reason may be null. Instances are immutable, compare and hash by all three fields, and
 * copy builds a fresh instance.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.Json;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentStatus {

    /**
     * Not null-checked, so it is null when no decline explanation is supplied.
     */
    private final PaymentDeclineReason declineReason;

    private final String orderId;

    private final PaymentState state;

    /**
     * Payment states carried by the paymentStatus key; a value is matched to one of these four
     * constants.
     */
    public enum PaymentState {
        REGISTERED,
        DECLINED,
        PAID,
        CANCELLED
    }

    public PaymentStatus(@Json(name = "paymentStatus") PaymentState state, @Json(name = "orderId") String orderId, @Json(name = "declineExplanation") PaymentDeclineReason paymentDeclineReason) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        this.state = state;
        this.orderId = orderId;
        // The decline reason is stored without a check, unlike state and order id.
        this.declineReason = paymentDeclineReason;
    }

    /**
     * Repeats the constructor's two null checks, so a null state or order id fails before a new
     * instance is built.
     */
    public final PaymentStatus copy(@Json(name = "paymentStatus") PaymentState state, @Json(name = "orderId") String orderId, @Json(name = "declineExplanation") PaymentDeclineReason declineReason) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        return new PaymentStatus(state, orderId, declineReason);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PaymentStatus) {
                PaymentStatus paymentStatus = (PaymentStatus) other;
                // Compares state, then order id, then decline reason; two null reasons count as
                // equal.
                if (Intrinsics.areEqual(this.state, paymentStatus.state) && Intrinsics.areEqual(this.orderId, paymentStatus.orderId) && Intrinsics.areEqual(this.declineReason, paymentStatus.declineReason)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final PaymentDeclineReason getDeclineReason() {
        return this.declineReason;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final PaymentState getState() {
        return this.state;
    }

    public int hashCode() {
        PaymentState paymentState = this.state;
        // Combines state, order id and reason in that order with the 31 multiplier. A null reason
        // adds 0, so state hash a, id hash b and no reason give (31a + b) * 31.
        int hashCode = (paymentState != null ? paymentState.hashCode() : 0) * 31;
        String str = this.orderId;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        PaymentDeclineReason paymentDeclineReason = this.declineReason;
        return hashCode2 + (paymentDeclineReason != null ? paymentDeclineReason.hashCode() : 0);
    }

    public String toString() {
        return "PaymentStatus(state=" + this.state + ", orderId=" + this.orderId + ", declineReason=" + this.declineReason + ")";
    }
}
