/*
 * Models an order's price: a total, a currency and a list of lines, each either a card price with
 * size, quantity and destination or one of four discount kinds that hold only an amount.
 */
package se.zendeno.postcards.cartflow.checkout.mvp

import java.math.BigDecimal

/**
 * Represents the price of an entire order.
 */
data class PriceDetails(
    val totalPrice: BigDecimal = BigDecimal.ZERO,
    val prices: List<Price> = emptyList(),
    val currency: String = ""
) {
    /**
     * Each subclass overrides price in its own constructor, so the amount is part of its
     * data-class equality and copy.
     */
    sealed class Price(open val price: BigDecimal) {
        data class CardPrice(
            val sizeName: Int,
            override val price: BigDecimal,
            val quantity: Int,
            val destination: Destination
        ) : Price(price) {
            enum class Destination {
                SWEDEN,
                INTERNATIONAL,
                INTERNATIONAL_TO_SWEDEN
            }
        }

        data class VolumeDiscount(override val price: BigDecimal) : Price(price)
        data class BalanceDiscount(override val price: BigDecimal) : Price(price)
        data class OtherDiscount(override val price: BigDecimal) : Price(price)
        data class PromotionDiscount(val name: String?, override val price: BigDecimal) :
            Price(price)
    }
}
