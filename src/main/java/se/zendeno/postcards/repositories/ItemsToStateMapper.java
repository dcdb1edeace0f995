/*
 * Last step of PaymentsRepository.fetchPaymentOptions: wraps the sorted payment option list in
 * PaymentOptionsState.Available.
 */
package se.zendeno.postcards.repositories;

import java.util.List;

import io.reactivex.functions.Function;
import se.zendeno.postcards.data.PaymentOption;

final class ItemsToStateMapper<T, R> implements Function<List<PaymentOption>, PaymentOptionsState> {
    public static final ItemsToStateMapper INSTANCE = new ItemsToStateMapper<>();

    ItemsToStateMapper() {
    }

    @Override
    public final PaymentOptionsState apply(List<PaymentOption> it) {
        // An empty list still yields Available; only a failed fetch leads to Unavailable.
        return new PaymentOptionsState.Available(it);
    }
}
