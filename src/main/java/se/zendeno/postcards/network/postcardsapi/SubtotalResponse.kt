/*
 * Holds a subtotal result: gross and net totals as BigDecimal, per-card line items, and discounts
 * tagged by type, plus optional promotion code details.
 */
package se.zendeno.postcards.network.postcardsapi

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * Kotlin defaults let promotionCodeStatus and promotionCodeRemainder be left out, giving null and
 * 0; Json items maps to lineItems.
 */
data class SubtotalResponse(
    @Json(name = "totalGrossPrice") val totalGrossPrice: BigDecimal,
    @Json(name = "totalNetPrice") val totalNetPrice: BigDecimal,
    @Json(name = "promotionCodeStatus") val promotionCodeStatus: PromotionCodeStatus? = null,
    @Json(name = "promotionCodeRemainder") val promotionCodeRemainder: Int = 0,
    @Json(name = "items") val lineItems: List<LineItem>,
    @Json(name = "discounts") val discounts: List<Discount>,
) {
    /**
     * Unlike a request item, a line item holds one country code and a quantity instead of a
     * receiver list.
     */
    data class LineItem(
        @Json(name = "cardId") val cardId: String,
        @Json(name = "format") val format: String,
        @Json(name = "quantity") val quantity: Int,
        @Json(name = "totalPrice") val totalPrice: BigDecimal,
        @Json(name = "countryCode") val countryCode: String
    )

    /**
     * Pairs a discount type with its BigDecimal amount.
     */
    data class Discount(
        @Json(name = "type") val type: DiscountType,
        @Json(name = "discount") val discount: BigDecimal
    )

    /**
     * OTHER has no Json name, unlike the other three values.
     */
    enum class DiscountType {
        /**
         * Moshi reads each lowercase string as its constant, while OTHER matches only its own
         * constant name.
         */
        @Json(name = "volume") VOLUME,
        @Json(name = "promotion") PROMOTION,
        @Json(name = "balance") BALANCE,
        OTHER
    }
}
