/*
 * Reads the ISO currency code from a Region; the cart price repository applies it to the current
 * region stream to build its public currency code stream.
 */
package se.zendeno.postcards.repositories;

import se.zendeno.postcards.data.Region;

final class CurrencyCodeMapper<T, R> implements io.reactivex.functions.Function<Region, String> {
    public static final CurrencyCodeMapper INSTANCE = new CurrencyCodeMapper();

    CurrencyCodeMapper() {
    }

    @Override
    public final String apply(Region region) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(region, "it");
        return region.getCurrencyIsoCode();
    }
}
