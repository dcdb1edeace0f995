/*
 * Immutable holder pairing a country code with a client id, either of which may be null, with
 * equality, hashing and text form built from both fields. copy makes a new instance from two
 * explicit values. copy$default and the four-argument constructor use a bit mask to choose which
 * arguments are replaced, either by the current values or by a default.
 */
package se.zendeno.postcards.network.postcardsapi;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodRequest {
    private final String countryCode;
    private final String clientId;

    public PaymentMethodRequest(String countryCode, String clientId) {
        this.countryCode = countryCode;
        this.clientId = clientId;
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    // Default-argument constructor; mask bit 2 selects the default client id.
    public PaymentMethodRequest(String countryCode, String clientId, int mask, DefaultConstructorMarker marker) {
        // Only bit 2 of the mask is read and other bits are ignored, so mask 1 keeps the passed
        // client id.
        this(countryCode, (mask & 2) != 0 ? "YOUR_CLIENT_ID" : clientId);
    }

    /**
     * Bit 1 keeps the current country code and bit 2 keeps the current client id. Mask 3 returns a
     * new instance equal to the original, and mask 0 uses both arguments.
     */
    public static PaymentMethodRequest copy$default(PaymentMethodRequest paymentMethodRequest, String countryCode, String clientId, int mask, Object marker) {
        if ((mask & 1) != 0) {
            countryCode = paymentMethodRequest.countryCode;
        }
        if ((mask & 2) != 0) {
            clientId = paymentMethodRequest.clientId;
        }
        return paymentMethodRequest.copy(countryCode, clientId);
    }

    public final PaymentMethodRequest copy(String countryCode, String clientId) {
        return new PaymentMethodRequest(countryCode, clientId);
    }

    @Override
    public String toString() {
        return "PaymentMethodRequest(countryCode=" + this.countryCode + ", clientId=" + this.clientId + ")";
    }

    @Override
    public int hashCode() {
        String countryCode = this.countryCode;
        int clientIdHash = 0;
        // A null field hashes as 0, so an instance with both fields null hashes to 0. Otherwise
        // the result is 31 times the country hash plus the client hash.
        int hashCode = (countryCode != null ? countryCode.hashCode() : 0) * 31;
        String clientId = this.clientId;
        if (clientId != null) {
            clientIdHash = clientId.hashCode();
        }
        return hashCode + clientIdHash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PaymentMethodRequest) {
                PaymentMethodRequest paymentMethodRequest = (PaymentMethodRequest) obj;
                if (Intrinsics.areEqual(this.countryCode, paymentMethodRequest.countryCode) && Intrinsics.areEqual(this.clientId, paymentMethodRequest.clientId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
