/*
 * Applies the same non-volume test as DiscountNotVolumeFilter, here for the free-prints quantity
 * sum in cart pricing.
 */
package se.zendeno.postcards.data

import se.zendeno.postcards.network.postcardsapi.ShoppingCartPriceResponse

internal object DiscountNotVolumePredicate : (ShoppingCartPriceResponse.CardPriceResponse.Discount) -> Boolean {
    override fun invoke(discount: ShoppingCartPriceResponse.CardPriceResponse.Discount): Boolean {
        return discount.discountType.toLowerCase() != "volume"
    }
}
