/*
 * Models a payment-methods reply as nested immutable value types. The top-level response wraps one
 * PaymentMethodsResult, which holds a list of PaymentMethod entries. Each entry is a required id
 * plus an optional list of sub-ids. AvailablePaymentMethods is a separate wrapper over a list of
 * the same PaymentMethod type. Each type rejects null for its required constructor argument,
 * compares and hashes by its fields, and prints them in toString. Only PaymentMethod has the
 * masked constructor and copy$default helper for filling defaults; the outer response offers a
 * plain copy.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.Json;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodResponse {

    /**
     * Required: the constructor rejects null here, so getPaymentMethodsResult returns the instance
     * it was given.
     */
    private final PaymentMethodsResult paymentMethodsResult;

    public static final class PaymentMethodsResult {

        /**
         * Holds PaymentMethod entries directly, not AvailablePaymentMethods wrappers; an empty
         * list is accepted but null is not.
         */
        private final List<AvailablePaymentMethods.PaymentMethod> availablePaymentMethods;

        public static final class AvailablePaymentMethods {

            private final List<PaymentMethod> paymentMethods;

            public static final class PaymentMethod {

                /**
                 * Required id, checked for null by the constructor and by copy.
                 */
                private final String paymentMethodId;

                /**
                 * Optional: never null-checked, so a method without sub-ids keeps null here;
                 * equals and hashCode handle null, with hash 0.
                 */
                private final List<String> subPaymentMethodIds;

                public PaymentMethod(String paymentMethodId, List<String> subPaymentMethodIds) {
                    Intrinsics.checkNotNullParameter(paymentMethodId, "paymentMethodId");
                    this.paymentMethodId = paymentMethodId;
                    this.subPaymentMethodIds = subPaymentMethodIds;
                }

                // Uses null for the sub payment method ids when bit 2 of mask is set
                public PaymentMethod(String paymentMethodId, List subPaymentMethodIds, int mask, DefaultConstructorMarker marker) {
                    // Any other bit is ignored, so mask 1 still passes the given list through; the
                    // id is null-checked by the delegated constructor either way.
                    this(paymentMethodId, (mask & 2) != 0 ? null : subPaymentMethodIds);
                }

                // Takes the current value for every argument whose bit is set in mask
                public static PaymentMethod copy$default(PaymentMethod paymentMethod, String paymentMethodId, List subPaymentMethodIds, int mask, Object handler) {
                    // For example, mask 2 with id "x" yields a copy with id "x" and the original
                    // sub-id list, and mask 3 yields an equal copy. The handler argument is not
                    // read.
                    if ((mask & 1) != 0) {
                        paymentMethodId = paymentMethod.paymentMethodId;
                    }
                    if ((mask & 2) != 0) {
                        subPaymentMethodIds = paymentMethod.subPaymentMethodIds;
                    }
                    return paymentMethod.copy(paymentMethodId, subPaymentMethodIds);
                }

                /**
                 * Builds a new instance instead of changing this one. The list reference is passed
                 * on as given, so a copy that keeps the sub-ids holds the same list object as the
                 * original.
                 */
                public final PaymentMethod copy(String paymentMethodId, List<String> subPaymentMethodIds) {
                    Intrinsics.checkNotNullParameter(paymentMethodId, "paymentMethodId");
                    return new PaymentMethod(paymentMethodId, subPaymentMethodIds);
                }

                public boolean equals(Object other) {
                    // The same object short-cuts to true. Otherwise the other object must be a
                    // PaymentMethod whose id and sub-id list are equal by equals, and two null
                    // lists count as equal.
                    if (this != other) {
                        if (other instanceof PaymentMethod) {
                            PaymentMethod paymentMethod = (PaymentMethod) other;
                            if (Intrinsics.areEqual(this.paymentMethodId, paymentMethod.paymentMethodId) && Intrinsics.areEqual(this.subPaymentMethodIds, paymentMethod.subPaymentMethodIds)) {
                                return true;
                            }
                        }
                        return false;
                    }
                    return true;
                }

                public final String getPaymentMethodId() {
                    return this.paymentMethodId;
                }

                public final List<String> getSubPaymentMethodIds() {
                    return this.subPaymentMethodIds;
                }

                public int hashCode() {
                    String str = this.paymentMethodId;
                    // Uses the usual 31-multiplier combination: the id's hash times 31 plus the
                    // list's hash, or 0 for a null list. For example, id hash 5 and no sub-ids
                    // give 155.
                    int hashCode = (str != null ? str.hashCode() : 0) * 31;
                    List<String> list = this.subPaymentMethodIds;
                    return hashCode + (list != null ? list.hashCode() : 0);
                }

                public String toString() {
                    return "PaymentMethod(paymentMethodId=" + this.paymentMethodId + ", subPaymentMethodIds=" + this.subPaymentMethodIds + ")";
                }
            }

            /**
             * Rejects a null list; an empty list is accepted.
             */
            public AvailablePaymentMethods(List<PaymentMethod> paymentMethods) {
                Intrinsics.checkNotNullParameter(paymentMethods, "paymentMethods");
                this.paymentMethods = paymentMethods;
            }

            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof AvailablePaymentMethods) {
                        // Equality rests only on the wrapped lists, which compare element by
                        // element through PaymentMethod.equals.
                        if (Intrinsics.areEqual(this.paymentMethods, ((AvailablePaymentMethods) other).paymentMethods)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            public final List<PaymentMethod> getPaymentMethods() {
                return this.paymentMethods;
            }

            public int hashCode() {
                List<PaymentMethod> list = this.paymentMethods;
                // Returns the list's own element-based hash, or 0 when the field is null.
                if (list != null) {
                    return list.hashCode();
                }
                return 0;
            }

            public String toString() {
                return "AvailablePaymentMethods(paymentMethods=" + this.paymentMethods + ")";
            }
        }

        /**
         * Rejects a null list; an empty list is accepted.
         */
        public PaymentMethodsResult(List<AvailablePaymentMethods.PaymentMethod> availablePaymentMethods) {
            Intrinsics.checkNotNullParameter(availablePaymentMethods, "availablePaymentMethods");
            this.availablePaymentMethods = availablePaymentMethods;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof PaymentMethodsResult) {
                    // Two results are equal when their PaymentMethod lists hold equal entries in
                    // the same order.
                    if (Intrinsics.areEqual(this.availablePaymentMethods, ((PaymentMethodsResult) other).availablePaymentMethods)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public final List<AvailablePaymentMethods.PaymentMethod> getAvailablePaymentMethods() {
            return this.availablePaymentMethods;
        }

        public int hashCode() {
            List<AvailablePaymentMethods.PaymentMethod> list = this.availablePaymentMethods;
            if (list != null) {
                return list.hashCode();
            }
            return 0;
        }

        public String toString() {
            return "PaymentMethodsResult(availablePaymentMethods=" + this.availablePaymentMethods + ")";
        }
    }

    public PaymentMethodResponse(@Json(name = "pay_methods_result") PaymentMethodsResult paymentMethodsResult) {
        Intrinsics.checkNotNullParameter(paymentMethodsResult, "paymentMethodsResult");
        this.paymentMethodsResult = paymentMethodsResult;
    }

    /**
     * Carries the same key annotation as the constructor and returns a new response that holds the
     * given result object.
     */
    public final PaymentMethodResponse copy(@Json(name = "pay_methods_result") PaymentMethodsResult paymentMethodsResult) {
        Intrinsics.checkNotNullParameter(paymentMethodsResult, "paymentMethodsResult");
        return new PaymentMethodResponse(paymentMethodsResult);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PaymentMethodResponse) {
                // Equality delegates down through PaymentMethodsResult to each PaymentMethod, so
                // two responses match only if every nested id and sub-id list matches.
                if (Intrinsics.areEqual(this.paymentMethodsResult, ((PaymentMethodResponse) other).paymentMethodsResult)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final PaymentMethodsResult getPaymentMethodsResult() {
        return this.paymentMethodsResult;
    }

    public int hashCode() {
        PaymentMethodsResult paymentMethodsResult = this.paymentMethodsResult;
        if (paymentMethodsResult != null) {
            // Delegates to the nested result's hash, so responses that are equal by equals also
            // hash the same.
            return paymentMethodsResult.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "PaymentMethodResponse(paymentMethodsResult=" + this.paymentMethodsResult + ")";
    }
}
