package se.zendeno.postcards.cartflow.cart.details2

import io.reactivex.functions.Function
import se.zendeno.postcards.product.ProductDetails

/**
 * Returns a copy of the details with only bleedPercentage replaced.
 */
internal class PriceUpdateMapper(
    private val details: ProductDetails
) : Function<Float, ProductDetails> {
    override fun apply(it: Float): ProductDetails {
        return details.copy(bleedPercentage = it)
    }
}
