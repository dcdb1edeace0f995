/*
 * Immutable request body for creating an order, holding four strings that Moshi maps to the JSON
 * keys named in the constructor annotations. Instances are built directly, through the mask-driven
 * constructor that fills in a default device type, or through copy and copy$default, which return
 * new objects rather than changing this one. Equality, hash and string form all cover the same
 * four fields, so two requests with matching fields behave as the same key in a hash map.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CreateOrderRequest {

    private final String email;

    private final String paymentType;

    private final String deviceType;

    private final String countryCode;

    /**
     * Stores the arguments as given, with no null checks. The wire keys are as annotated, so
     * countryCode is serialized with a lower-case key while the other three keys start with a
     * capital.
     */
    public CreateOrderRequest(
            @Json(name = "Email") String email,
            @Json(name = "PaymentType") String paymentType,
            @Json(name = "DeviceType") String deviceType,
            @Json(name = "countryCode") String countryCode) {
        this.email = email;
        this.paymentType = paymentType;
        this.deviceType = deviceType;
        this.countryCode = countryCode;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getDeviceType() {
        return this.deviceType;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getPaymentType() {
        return this.paymentType;
    }

    // Default-arguments constructor: bit 4 of the mask selects the default device type.
    public CreateOrderRequest(String email, String paymentType, String deviceType, String countryCode, int mask,
            DefaultConstructorMarker marker) {
        // Only the device type has a default. With mask 4 the passed deviceType is ignored and
        // "RV-APP-ANDROID" is used; with mask 0 all four arguments pass through unchanged.
        this(email, paymentType, (mask & 4) != 0 ? "RV-APP-ANDROID" : deviceType, countryCode);
    }

    // Copy with defaults: each mask bit keeps the current value of the matching field.
    public static CreateOrderRequest copy$default(CreateOrderRequest request, String email, String paymentType,
            String deviceType, String countryCode, int mask, Object marker) {
        // Example: mask 5 (1 | 4) keeps this request's email and device type and takes the new
        // payment type and country code from the arguments.
        return request.copy((mask & 1) != 0 ? request.email : email,
                (mask & 2) != 0 ? request.paymentType : paymentType,
                (mask & 4) != 0 ? request.deviceType : deviceType,
                (mask & 8) != 0 ? request.countryCode : countryCode);
    }

    public final CreateOrderRequest copy(
            @Json(name = "Email") String email,
            @Json(name = "PaymentType") String paymentType,
            @Json(name = "DeviceType") String deviceType,
            @Json(name = "countryCode") String countryCode) {
        return new CreateOrderRequest(email, paymentType, deviceType, countryCode);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CreateOrderRequest) {
                CreateOrderRequest createOrderRequest = (CreateOrderRequest) obj;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so
                // fields left null on both sides still match.
                if (!Intrinsics.areEqual(this.email, createOrderRequest.email)
                        || !Intrinsics.areEqual(this.paymentType, createOrderRequest.paymentType)
                        || !Intrinsics.areEqual(this.deviceType, createOrderRequest.deviceType)
                        || !Intrinsics.areEqual(this.countryCode, createOrderRequest.countryCode)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String email = this.email;
        int countryCodeHash = 0;
        // Folds the fields in declaration order, multiplying by 31 at each step, with null fields
        // contributing 0. An all-null request hashes to 0, and overflow simply wraps.
        int hashCode = (email != null ? email.hashCode() : 0) * 31;
        String paymentType = this.paymentType;
        int hashCode2 = (hashCode + (paymentType != null ? paymentType.hashCode() : 0)) * 31;
        String deviceType = this.deviceType;
        int hashCode3 = (hashCode2 + (deviceType != null ? deviceType.hashCode() : 0)) * 31;
        String countryCode = this.countryCode;
        if (countryCode != null) {
            countryCodeHash = countryCode.hashCode();
        }
        return hashCode3 + countryCodeHash;
    }

    public String toString() {
        return "CreateOrderRequest(email="
                + this.email
                + ", paymentType="
                + this.paymentType
                + ", deviceType="
                + this.deviceType
                + ", countryCode="
                + this.countryCode
                + ")";
    }
}
