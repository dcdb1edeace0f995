/*
 * Looks up the bleed percentage for the format in the details and, through PriceUpdateMapper,
 * returns a copy of the details carrying it. A failed lookup fails the whole details Single.
 */
package se.zendeno.postcards.cartflow.cart.details2

import io.reactivex.SingleSource
import io.reactivex.functions.Function
import se.zendeno.postcards.product.ProductDetails
import se.zendeno.postcards.repositories.PostcardSizeRepository

internal class PriceLookupMapper(
    private val postcardSizeRepository: PostcardSizeRepository
) : Function<ProductDetails, SingleSource<ProductDetails>> {
    override fun apply(details: ProductDetails): SingleSource<ProductDetails> {
        return postcardSizeRepository.getPostcardBleedPercentage(details.format)
            .map(PriceUpdateMapper(details))
    }
}
