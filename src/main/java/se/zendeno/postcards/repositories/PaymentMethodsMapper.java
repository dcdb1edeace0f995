/*
 * Turns a payment method response into payment options ordered by PaymentOptionComparator, applied
 * inside fetchPaymentOptions once the API response is unwrapped.
 */
package se.zendeno.postcards.repositories;

import java.util.List;

import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;
import se.zendeno.postcards.data.PaymentOption;
import se.zendeno.postcards.data.PaymentOptionsKt;
import se.zendeno.postcards.network.postcardsapi.PaymentMethodResponse;

final class PaymentMethodsMapper<T, R> implements Function<PaymentMethodResponse, List<? extends PaymentOption>> {
    public static final PaymentMethodsMapper INSTANCE = new PaymentMethodsMapper<>();

    PaymentMethodsMapper() {
    }

    @Override
    public final List<PaymentOption> apply(PaymentMethodResponse paymentMethodResponse) {
        // sortedWith returns a new list and, being a stable sort, keeps the conversion's order
        // among options of equal rank.
        return CollectionsKt.sortedWith(PaymentOptionsKt.toPaymentOptions(paymentMethodResponse), new PaymentOptionComparator<>());
    }
}
