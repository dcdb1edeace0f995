/*
 * Error payload pairing an int status with a nested ErrorDetails that holds an error code and a
 * readable message. Both classes are immutable, reject null reference fields in their constructors
 * and copy, and provide value-based equals, hashCode and toString. ErrorDetails takes its message
 * from the JSON key explanationText while exposing it as errorMessage, so the Java name and the
 * wire name differ.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutError {
    /**
     * status is a bare int with no range check; whatever value is passed is stored.
     */
    private final int status;
    private final ErrorDetails details;

    public CheckoutError(@Json(name = "status") int status,
                         @Json(name = "details") ErrorDetails details) {
        // details must be non-null; the check throws before either field is set.
        Intrinsics.checkNotNullParameter(details, "details");
        this.status = status;
        this.details = details;
    }

    public final ErrorDetails getDetails() {
        return details;
    }

    public final int getStatus() {
        return status;
    }

    /**
     * copy requires both values explicitly and applies the same null check as the constructor.
     */
    public final CheckoutError copy(@Json(name = "status") int status,
                                    @Json(name = "details") ErrorDetails details) {
        Intrinsics.checkNotNullParameter(details, "details");
        CheckoutError checkoutError = new CheckoutError(status, details);
        return checkoutError;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof CheckoutError) {
                CheckoutError checkoutError = (CheckoutError) object;
                // status is compared with == first, so a status mismatch returns false without
                // calling ErrorDetails.equals.
                if (this.status == checkoutError.status && Intrinsics.areEqual(this.details, checkoutError.details)) {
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
        // Integer.hashCode returns the int itself, so status 400 with a details hash of 7 gives
        // 400*31 + 7 = 12407.
        int n10 = Integer.hashCode(this.status);
        int n11 = n10 * 31;
        Object object = this.details;
        int n12 = object != null ? object.hashCode() : 0;
        return n11 + n12;
    }

    @Override
    public String toString() {
        return "CheckoutError(status=" + this.status + ", details=" + this.details + ")";
    }

    /**
     * Static nested class, so it holds no reference to an enclosing CheckoutError and can be built
     * on its own.
     */
    public static final class ErrorDetails {
        private final String errorCode;
        private final String errorMessage;

        /**
         * The explanationText key fills errorMessage; renaming the Java field or parameter leaves
         * the JSON key unchanged, but editing the annotation changes which key is read.
         */
        public ErrorDetails(@Json(name = "errorCode") String errorCode,
                            @Json(name = "explanationText") String errorMessage) {
            Intrinsics.checkNotNullParameter(errorCode, "errorCode");
            Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }

        public final String getErrorCode() {
            return errorCode;
        }

        public final String getErrorMessage() {
            return errorMessage;
        }

        public final ErrorDetails copy(@Json(name = "errorCode") String errorCode,
                                       @Json(name = "explanationText") String errorMessage) {
            Intrinsics.checkNotNullParameter(errorCode, "errorCode");
            Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
            ErrorDetails errorDetails = new ErrorDetails(errorCode, errorMessage);
            return errorDetails;
        }

        @Override
        public boolean equals(Object object) {
            if (this != object) {
                if (object instanceof ErrorDetails) {
                    ErrorDetails errorDetails = (ErrorDetails) object;
                    // Both strings must match by null-safe equality; identity and the type check
                    // are handled first as in the outer class.
                    if (Intrinsics.areEqual(this.errorCode, errorDetails.errorCode) && Intrinsics.areEqual(this.errorMessage, errorDetails.errorMessage)) {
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
            // Combines the two strings as code*31 + message; for example code hash 2 and message
            // hash 5 give 67.
            String string = this.errorCode;
            int n10 = string != null ? string.hashCode() : 0;
            int n11 = n10 * 31;
            Object object = this.errorMessage;
            int n12 = object != null ? object.hashCode() : 0;
            return n11 + n12;
        }

        @Override
        public String toString() {
            return "ErrorDetails(errorCode=" + this.errorCode + ", errorMessage=" + this.errorMessage + ")";
        }
    }

}
