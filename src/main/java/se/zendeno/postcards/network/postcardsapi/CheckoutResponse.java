/*
 * Immutable model of the server's reply to a checkout, which Moshi builds from JSON by matching
 * each @Json key to a constructor parameter. The constructor throws through
 * Intrinsics.checkNotNullParameter if the order id, payment state, amount or amount string is
 * null. The terminal URL, mobilepayAppSwitchKey and mobilepayOrderId may be null. copy, equals,
 * hashCode and toString each cover all seven fields in the same order, so responses with equal
 * fields behave as one key in maps and sets.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.Json;
import kotlin.jvm.internal.Intrinsics;

public final class CheckoutResponse {

    /**
     * amount and amountString are both kept as text exactly as received, and nothing here parses
     * or formats either one.
     */
    private final String amount;
    private final String amountString;
    private final String mobilepayAppSwitchKey;
    private final String mobilepayOrderId;
    private final String orderId;
    /**
     * Filled from the JSON key paymentStatus, not paymentState, so renaming this field leaves the
     * wire name unchanged; only the annotation sets it.
     */
    private final PaymentStatus.PaymentState paymentState;
    /**
     * terminalUrl and both mobilepay fields are nullable, so callers must check them before use.
     */
    private final String terminalUrl;

    public final String getAmount() {
        return this.amount;
    }

    public final String getAmountString() {
        return this.amountString;
    }

    public final String getMobilepayOrderId() {
        return this.mobilepayOrderId;
    }

    public final String getMobilepayAppSwitchKey() {
        return this.mobilepayAppSwitchKey;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final PaymentStatus.PaymentState getPaymentState() {
        return this.paymentState;
    }

    public final String getTerminalUrl() {
        return this.terminalUrl;
    }

    public CheckoutResponse(@Json(name = "orderId") String orderId, @Json(name = "paymentStatus") PaymentStatus.PaymentState paymentState, @Json(name = "amount") String amount, @Json(name = "amountString") String amountString, @Json(name = "terminalUrl") String terminalUrl, @Json(name = "mobilepayAppSwitchKey") String mobilepayAppSwitchKey, @Json(name = "mobilepayOrderId") String mobilepayOrderId) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        // The null-check message names this parameter state, the same label toString prints,
        // rather than the field name.
        Intrinsics.checkNotNullParameter(paymentState, "state");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(amountString, "amountString");
        this.orderId = orderId;
        this.paymentState = paymentState;
        this.amount = amount;
        this.amountString = amountString;
        // The three optional values are stored without checks, so a null goes straight through to
        // their getters.
        this.terminalUrl = terminalUrl;
        this.mobilepayAppSwitchKey = mobilepayAppSwitchKey;
        this.mobilepayOrderId = mobilepayOrderId;
    }

    /**
     * Every field must be passed again because there is no partial copy here. The same four null
     * checks run as in the constructor.
     */
    public final CheckoutResponse copy(@Json(name = "orderId") String orderId, @Json(name = "paymentStatus") PaymentStatus.PaymentState paymentState, @Json(name = "amount") String amount, @Json(name = "amountString") String amountString, @Json(name = "terminalUrl") String terminalUrl, @Json(name = "mobilepayAppSwitchKey") String mobilepayAppSwitchKey, @Json(name = "mobilepayOrderId") String mobilepayOrderId) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(paymentState, "state");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(amountString, "amountString");
        return new CheckoutResponse(orderId, paymentState, amount, amountString, terminalUrl, mobilepayAppSwitchKey, mobilepayOrderId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CheckoutResponse) {
                CheckoutResponse other = (CheckoutResponse) obj;
                // Intrinsics.areEqual treats two nulls as equal, so two responses that both lack a
                // terminal URL still match on that field.
                if (!Intrinsics.areEqual(this.orderId, other.orderId) || !Intrinsics.areEqual(this.paymentState, other.paymentState) || !Intrinsics.areEqual(this.amount, other.amount) || !Intrinsics.areEqual(this.amountString, other.amountString) || !Intrinsics.areEqual(this.terminalUrl, other.terminalUrl) || !Intrinsics.areEqual(this.mobilepayAppSwitchKey, other.mobilepayAppSwitchKey) || !Intrinsics.areEqual(this.mobilepayOrderId, other.mobilepayOrderId)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String orderId = this.orderId;
        int i = 0;
        // Each field's hash is added and the sum multiplied by 31, with null counting as 0.
        // mobilepayOrderId comes last and is added without the final multiply. For example, two
        // fields hashing 2 and 3 fold to 2*31+3 = 65.
        int result = (orderId != null ? orderId.hashCode() : 0) * 31;
        PaymentStatus.PaymentState paymentState = this.paymentState;
        result = (result + (paymentState != null ? paymentState.hashCode() : 0)) * 31;
        String amount = this.amount;
        result = (result + (amount != null ? amount.hashCode() : 0)) * 31;
        String amountString = this.amountString;
        result = (result + (amountString != null ? amountString.hashCode() : 0)) * 31;
        String terminalUrl = this.terminalUrl;
        result = (result + (terminalUrl != null ? terminalUrl.hashCode() : 0)) * 31;
        String mobilepayAppSwitchKey = this.mobilepayAppSwitchKey;
        result = (result + (mobilepayAppSwitchKey != null ? mobilepayAppSwitchKey.hashCode() : 0)) * 31;
        String mobilepayOrderId = this.mobilepayOrderId;
        if (mobilepayOrderId != null) {
            i = mobilepayOrderId.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        // Prints paymentState under the label state and mobilepayOrderId as mobilePayOrderId, so
        // log searches need these spellings.
        return "CheckoutResponse(orderId=" + this.orderId + ", state=" + this.paymentState + ", amount=" + this.amount + ", amountString=" + this.amountString + ", terminalUrl=" + this.terminalUrl + ", mobilepayAppSwitchKey=" + this.mobilepayAppSwitchKey + ", mobilePayOrderId=" + this.mobilepayOrderId + ")";
    }
}
