/*
 * Immutable result of an order-creation call, decoded by Moshi from the JSON keys named in the
 * constructor annotations. It holds a success flag, a payment link, order and cart identifiers, an
 * integer amount and a mobile-pay order identifier. Instances come from the plain constructor,
 * from the mask-driven constructor that lets success default to false, or from copy and
 * copy$default, which build new objects. Equality, hash and string form cover all six fields.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OrderResponse {

    private final boolean success;

    private final String paymentUrl;

    private final String orderId;

    private final int amount;

    private final String cartId;

    private final String mobilePayOrderId;

    /**
     * Fields are stored as given. The string fields may be null, while success and amount are
     * primitives and so always have a value.
     */
    public OrderResponse(
            @Json(name = "Success") boolean success,
            @Json(name = "PaymentUrl") String paymentUrl,
            @Json(name = "OrderId") String orderId,
            @Json(name = "Amount") int amount,
            @Json(name = "CartId") String cartId,
            @Json(name = "MobilePayOrderId") String mobilePayOrderId) {
        this.success = success;
        this.paymentUrl = paymentUrl;
        this.orderId = orderId;
        this.amount = amount;
        this.cartId = cartId;
        this.mobilePayOrderId = mobilePayOrderId;
    }

    public final int getAmount() {
        return this.amount;
    }

    public final String getCartId() {
        return this.cartId;
    }

    public final String getMobilePayOrderId() {
        return this.mobilePayOrderId;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getPaymentUrl() {
        return this.paymentUrl;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    // Default-arguments constructor: bit 1 of the mask makes success default to false.
    public OrderResponse(boolean success, String paymentUrl, String orderId, int amount, String cartId,
            String mobilePayOrderId, int mask, DefaultConstructorMarker marker) {
        // Only bit 1 is read here. With mask 1 the passed success is ignored and false is used,
        // and every other argument goes through unchanged, so even a mask of 0x3F affects only
        // success.
        this((mask & 1) != 0 ? false : success, paymentUrl, orderId, amount, cartId, mobilePayOrderId);
    }

    // Copy with defaults: each mask bit keeps the current value of the matching field.
    public static OrderResponse copy$default(OrderResponse response, boolean success, String paymentUrl,
            String orderId, int amount, String cartId, String mobilePayOrderId, int mask, Object marker) {
        // Bits 1, 2, 4, 8, 0x10 and 0x20 match the six fields in constructor order. For example,
        // mask 0x09 keeps the current success and amount and takes the other four from the
        // arguments.
        return response.copy((mask & 1) != 0 ? response.success : success,
                (mask & 2) != 0 ? response.paymentUrl : paymentUrl,
                (mask & 4) != 0 ? response.orderId : orderId,
                (mask & 8) != 0 ? response.amount : amount,
                (mask & 0x10) != 0 ? response.cartId : cartId,
                (mask & 0x20) != 0 ? response.mobilePayOrderId : mobilePayOrderId);
    }

    public final OrderResponse copy(
            @Json(name = "Success") boolean success,
            @Json(name = "PaymentUrl") String paymentUrl,
            @Json(name = "OrderId") String orderId,
            @Json(name = "Amount") int amount,
            @Json(name = "CartId") String cartId,
            @Json(name = "MobilePayOrderId") String mobilePayOrderId) {
        return new OrderResponse(success, paymentUrl, orderId, amount, cartId, mobilePayOrderId);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OrderResponse) {
                OrderResponse orderResponse = (OrderResponse) obj;
                // Primitive fields compare with != and strings with Intrinsics.areEqual, where two
                // nulls count as equal.
                if (this.success != orderResponse.success
                        || !Intrinsics.areEqual(this.paymentUrl, orderResponse.paymentUrl)
                        || !Intrinsics.areEqual(this.orderId, orderResponse.orderId)
                        || this.amount != orderResponse.amount
                        || !Intrinsics.areEqual(this.cartId, orderResponse.cartId)
                        || !Intrinsics.areEqual(this.mobilePayOrderId, orderResponse.mobilePayOrderId)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        boolean success = this.success;
        // Success hashes as 1 or 0, and amount is added as is before the next multiply. For
        // example, success true, amount 5 and all strings null gives 31, then 961, then 923676,
        // then 28633956.
        int successHash = success ? 1 : 0;
        int result = successHash * 31;
        String paymentUrl = this.paymentUrl;
        int mobilePayOrderIdHash = 0;
        int hashCode = (result + (paymentUrl != null ? paymentUrl.hashCode() : 0)) * 31;
        String orderId = this.orderId;
        int hashCode2 = (((hashCode + (orderId != null ? orderId.hashCode() : 0)) * 31) + this.amount) * 31;
        String cartId = this.cartId;
        int hashCode3 = (hashCode2 + (cartId != null ? cartId.hashCode() : 0)) * 31;
        String mobilePayOrderId = this.mobilePayOrderId;
        if (mobilePayOrderId != null) {
            mobilePayOrderIdHash = mobilePayOrderId.hashCode();
        }
        return hashCode3 + mobilePayOrderIdHash;
    }

    public String toString() {
        return "OrderResponse(success="
                + this.success
                + ", paymentUrl="
                + this.paymentUrl
                + ", orderId="
                + this.orderId
                + ", amount="
                + this.amount
                + ", cartId="
                + this.cartId
                + ", mobilePayOrderId="
                + this.mobilePayOrderId
                + ")";
    }
}
