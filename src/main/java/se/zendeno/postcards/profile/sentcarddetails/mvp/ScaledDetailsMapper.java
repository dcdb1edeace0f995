/*
 * Rebuilds a ProductDetails from the captured details through copy$default, passing in the float
 * that SentCardDetailsModelImpl fetched from getPostcardBleedPercentage for the card's format.
 */
package se.zendeno.postcards.profile.sentcarddetails.mvp;

import io.reactivex.functions.Function;

import se.zendeno.postcards.product.ProductDetails;

final class ScaledDetailsMapper<T, R> implements Function<Float, ProductDetails> {
    final ProductDetails $details;

    /**
     * Runs once per bleed-percentage emission, so each emission yields a fresh result based on the
     * same captured details.
     */
    public final ProductDetails apply(Float it) {
        // 32767 keeps every value except the last one
        return ProductDetails.copy$default($details,
                null,
                false,
                false,
                null,
                null,
                null,
                null,
                false,
                0,
                null,
                null,
                null,
                null,
                null,
                false,
                it.floatValue(),
                32767,
                null);
    }

    ScaledDetailsMapper(ProductDetails details) {
        this.$details = details;
    }
}
