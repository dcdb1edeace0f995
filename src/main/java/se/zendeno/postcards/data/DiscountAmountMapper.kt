/*
 * Picks the discount amount out of a card discount, for use as a sequence mapper in the
 * free-prints total.
 */
package se.zendeno.postcards.data

import se.zendeno.postcards.network.postcardsapi.ShoppingCartPriceResponse
import java.math.BigDecimal

internal object DiscountAmountMapper : (ShoppingCartPriceResponse.CardPriceResponse.Discount) -> BigDecimal {
    override fun invoke(discount: ShoppingCartPriceResponse.CardPriceResponse.Discount): BigDecimal {
        return discount.discount
    }
}
