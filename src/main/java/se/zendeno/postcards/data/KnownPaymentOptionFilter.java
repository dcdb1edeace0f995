/*
 * Predicate that keeps a payment method only when its id equals the id of some PaymentOptionName
 * constant; PaymentOptionsKt runs it as the filter stage ahead of PaymentOptionMapper.
 */
package se.zendeno.postcards.data;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import se.zendeno.postcards.network.postcardsapi.PaymentMethodResponse.PaymentMethodsResult.AvailablePaymentMethods.PaymentMethod;

final class KnownPaymentOptionFilter extends Lambda<Boolean> implements Function1<PaymentMethod, Boolean> {
    public static final KnownPaymentOptionFilter INSTANCE = new KnownPaymentOptionFilter();

    KnownPaymentOptionFilter() {
        // Arity 1 tells the Kotlin Lambda base that invoke takes one argument.
        super(1);
    }

    public final boolean isKnownOption(PaymentMethod paymentMethod) {
        // Scans every enum constant in declaration order and stops at the first whose id equals
        // the method's id; match stays null when no constant matches.
        PaymentOptionName match;
        PaymentOptionName[] values = PaymentOptionName.values();
        int length = values.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                match = null;
                break;
            }
            PaymentOptionName candidate = values[i];
            if (Intrinsics.areEqual(candidate.getId(), paymentMethod.getPaymentMethodId())) {
                match = candidate;
                break;
            }
            i++;
        }
        if (match != null) {
            return true;
        }
        return false;
    }

    @Override
    public Boolean invoke(PaymentMethod paymentMethod) {
        // Boxes the result so this object fits Function1<PaymentMethod, Boolean>.
        return Boolean.valueOf(isKnownOption(paymentMethod));
    }
}
