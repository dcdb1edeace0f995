/*
 * Maps a Region to its ISO code, the argument fetchPaymentOptions passes to fetchPaymentMethods.
 */
package se.zendeno.postcards.repositories;

import io.reactivex.functions.Function;
import se.zendeno.postcards.data.Region;

final class RegionIsoCodeMapper<T, R> implements Function<Region, String> {
    public static final RegionIsoCodeMapper INSTANCE = new RegionIsoCodeMapper<>();

    RegionIsoCodeMapper() {
    }

    @Override
    public final String apply(Region it) {
        // GLOBAL gets no special case here, unlike in initiateCheckout.
        return it.getRegionIsoCode();
    }
}
