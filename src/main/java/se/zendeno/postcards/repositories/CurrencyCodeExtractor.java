/*
 * Reads the currency code from a UserInformation. As a stateless singleton it feeds the price
 * stream, whose distinctUntilChanged step compares these codes to decide when to refetch prices.
 */
package se.zendeno.postcards.repositories;

import se.zendeno.postcards.data.UserInformation;

final class CurrencyCodeExtractor<T, R> implements io.reactivex.functions.Function<UserInformation, String> {
    public static final CurrencyCodeExtractor INSTANCE = new CurrencyCodeExtractor();

    CurrencyCodeExtractor() {
    }

    @Override
    public final String apply(UserInformation userInformation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userInformation, "it");
        return userInformation.getCurrencyCode();
    }
}
