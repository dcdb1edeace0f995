package se.zendeno.postcards.network.postcardsapi

import ea.b_2
import java.math.BigDecimal

/**
 * Prices are BigDecimal to keep exact decimal amounts. promotionCodeStatus defaults to null and
 * promotionCodeRemainder to 0 when not supplied.
 */
data class SubtotalResponse(
    @b_2(name = "totalGrossPrice") val totalGrossPrice: BigDecimal,
    @b_2(name = "totalNetPrice") val totalNetPrice: BigDecimal,
    @b_2(name = "promotionCodeStatus") val promotionCodeStatus: PromotionCodeStatus? = null,
    @b_2(name = "promotionCodeRemainder") val promotionCodeRemainder: Int = 0,
    @b_2(name = "items") val lineItems: List<LineItem>,
    @b_2(name = "discounts") val discounts: List<Discount>,
) {
    data class LineItem(
        @b_2(name = "cardId") val cardId: String,
        @b_2(name = "format") val format: String,
        @b_2(name = "quantity") val quantity: Int,
        @b_2(name = "totalPrice") val totalPrice: BigDecimal,
        @b_2(name = "countryCode") val countryCode: String
    )

    data class Discount(
        @b_2(name = "type") val type: DiscountType,
        @b_2(name = "discount") val discount: BigDecimal
    )

    /**
     * OTHER has no b_2 name, unlike the other three values.
     */
    enum class DiscountType {
        @b_2(name = "volume") VOLUME,
        @b_2(name = "promotion") PROMOTION,
        @b_2(name = "balance") BALANCE,
        OTHER
    }
}
