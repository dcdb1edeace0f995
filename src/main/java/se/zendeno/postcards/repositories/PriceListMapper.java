/*
 * Turns a list of price responses into PriceInformation values for one currency, fixed at
 * construction. The list is walked as a lazy sequence and each response is converted by the inner
 * mapper with that currency. The results are then sorted with PriceComparator and collected into a
 * new list; an empty input gives an empty list.
 */
package se.zendeno.postcards.repositories;

import java.util.List;

import se.zendeno.postcards.data.PriceInformation;
import se.zendeno.postcards.data.PriceMappingKt;
import se.zendeno.postcards.network.postcardsapi.PriceResponse;

final class PriceListMapper<T, R> implements io.reactivex.functions.Function {
    /**
     * Set once per fetch, so every item in one list gets the same currency code.
     */
    final String $currencyCode;

    PriceListMapper(String currencyCode) {
        this.$currencyCode = currencyCode;
    }

    @Override
    public Object apply(Object obj) {
        // Untyped bridge for the raw Function interface; the input must be a List, or the cast
        // throws.
        return apply((List<PriceResponse>) ((List) obj));
    }

    // Maps the responses to prices in the given currency, sorted by format name.
    public final List<PriceInformation> apply(List<PriceResponse> list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "prices");
        return kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.sortedWith(kotlin.sequences.SequencesKt.map(kotlin.collections.CollectionsKt.asSequence(list), new PriceItemMapper()), new PriceComparator<>()));
    }

    private final class PriceItemMapper extends kotlin.jvm.internal.Lambda<PriceInformation> implements kotlin.jvm.functions.Function1<PriceResponse, PriceInformation> {
        PriceItemMapper() {
            super(1);
        }

        @Override
        public final PriceInformation invoke(PriceResponse priceResponse) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(priceResponse, "it");
            String currencyCode = PriceListMapper.this.$currencyCode;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currencyCode, "currencyCode");
            return PriceMappingKt.toPrice(priceResponse, currencyCode);
        }
    }
}
