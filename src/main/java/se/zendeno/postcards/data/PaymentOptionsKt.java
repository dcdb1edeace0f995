/*
 * Converts a payment-methods response into PaymentOption values in response order. It lazily drops
 * unknown method ids with KnownPaymentOptionFilter and maps the rest with PaymentOptionMapper, and
 * toList runs that pipeline once.
 */
package se.zendeno.postcards.data;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import se.zendeno.postcards.network.postcardsapi.PaymentMethodResponse;

public final class PaymentOptionsKt {
    public static final List<PaymentOption> toPaymentOptions(PaymentMethodResponse toPaymentOptions) {
        return SequencesKt.toList(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence(toPaymentOptions.getPaymentMethodsResult().getAvailablePaymentMethods()), KnownPaymentOptionFilter.INSTANCE),
                PaymentOptionMapper.INSTANCE));
    }
}
