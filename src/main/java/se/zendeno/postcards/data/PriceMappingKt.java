/*
 * Converts a network price response into PriceInformation by copying the format id, name and
 * prepaid flag, turning each response price into an AggregatedPrice and sorting the results by
 * quantity before construction.
 */
package se.zendeno.postcards.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import se.zendeno.postcards.network.postcardsapi.PriceResponse;

public final class PriceMappingKt {
    /**
     * Maps a price response into domain prices, keeping the given currency and sorting entries so
     * the constructor's first-entry total is the smallest quantity's price.
     */
    public static final PriceInformation toPrice(PriceResponse response, String currency) {
        int formatId = response.getFormatId();
        String formatName = response.getFormatName();
        boolean validForPrepaidCode = response.getValidForPrepaidCode();
        Iterable<PriceResponse.Price> prices = response.getPrices();
        // Presizes the list to the number of prices when the iterable is a collection, and to 10
        // otherwise.
        Collection<AggregatedPrice> aggregatedPrices = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(prices, 10));
        Iterator<PriceResponse.Price> iterator = prices.iterator();
        while (iterator.hasNext()) {
            PriceResponse.Price price = iterator.next();
            aggregatedPrices.add(new AggregatedPrice(price.getQuantity(), price.getPrice()));
        }
        // Prices are ordered by ascending quantity.
        return new PriceInformation(formatId, formatName, currency, validForPrepaidCode, CollectionsKt.sortedWith(aggregatedPrices, new Comparator<AggregatedPrice>() {

            @Override
            public final int compare(AggregatedPrice first, AggregatedPrice second) {
                // sortedWith is a stable sort, so equal quantities keep their response order. For
                // example, quantities 10, 1 and 5 become 1, 5 and 10, and the quantity-1 price
                // becomes the total.
                return kotlin.comparisons.ComparisonsKt.compareValues(first.getQuantity(), second.getQuantity());
            }
        }));
    }
}
