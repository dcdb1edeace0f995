/*
 * Converts a cart price response into CartPrice.Price. Each card maps to a CardPrice, and every
 * discount is folded into at most two totals, volume and free prints.
 */
@file:JvmName("CartPriceMapperKt")

package se.zendeno.postcards.data

import se.zendeno.postcards.common.extensions.compareEquals
import se.zendeno.postcards.network.postcardsapi.ShoppingCartPriceResponse
import java.math.BigDecimal

internal fun ShoppingCartPriceResponse.toCartPrice(): CartPrice {
    return CartPrice.Price(
        this.amountToPay,
        this.cardPrices.map { cardPriceResponse ->
            CartPrice.Price.CardPrice(
                BackendCardId.unwrap(cardPriceResponse.cardId),
                if (cardPriceResponse.totalPrice compareEquals BigDecimal.ZERO) {
                    null
                } else {
                    cardPriceResponse.totalPrice
                },
                cardPriceResponse.quantity,
                null
            )
        },
        listOf<CartPrice.Price.Discount>(
            CartPrice.Price.Discount(
                CartPrice.Price.DiscountType.VOLUME,
                this.cardPrices.sumBy { cardPriceResponse ->
                    cardPriceResponse.discounts.find {
                        it.discountType.toLowerCase() == "volume"
                    }?.quantity ?: 0
                },
                this.cardPrices.map { cardPriceResponse ->
                    cardPriceResponse.discounts.find {
                        it.discountType.toLowerCase() == "volume"
                    }?.discount ?: BigDecimal.ZERO
                }.fold(BigDecimal.ZERO) { total, discount -> total.add(discount) }
            ),
            CartPrice.Price.Discount(
                CartPrice.Price.DiscountType.FREE_PRINTS,
                this.cardPrices.sumBy { cardPriceResponse ->
                    cardPriceResponse.discounts.asSequence().filter(DiscountNotVolumePredicate)
                        .sumBy { it.quantity }
                },
                this.cardPrices.flatMap { cardPriceResponse ->
                    cardPriceResponse
                        .discounts
                        .asSequence()
                        .filter(DiscountNotVolumeFilter)
                        .map(DiscountAmountMapper)
                        .toList()
                }.fold(BigDecimal.ZERO) { total, value -> total.add(value) }
            )
        ).filterNot { discount -> discount.discount compareEquals BigDecimal.ZERO }
    )
}
