/*
 * Returns a copy of the captured details whose final float field holds the given value, which is
 * the bleed percentage passed in by PriceLookupMapper.
 */
package se.zendeno.postcards.cartflow.cart.details2

import io.reactivex.functions.Function
import se.zendeno.postcards.product.ProductDetails

internal class PriceUpdateMapper(
    private val details: ProductDetails
) : Function<Float, ProductDetails> {
    override fun apply(it: Float): ProductDetails {
        return ProductDetails.`copy$default`(details, null, false, false, null, null, null, null, false, 0, null, null, null, null, null, false, it, 32767, null)
    }
}
