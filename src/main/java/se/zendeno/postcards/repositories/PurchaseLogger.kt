/*
 * Logs a finished purchase to analytics: one list of items built from the cart, plus revenue,
 * value, tax, discount, shipping and currency taken from the cart price. Any failure, including a
 * price that is not CartPrice.Price, is caught and reported as one error, so it never propagates.
 */
package se.zendeno.postcards.repositories

import model.PricedCart
import model.ProductKind
import model.discountAmount
import model.shippingAmount
import model.taxAmount
import model.valueAmount
import se.zendeno.postcards.common.util.ErrorReporting
import se.zendeno.postcards.data.CartPrice
import service.DiscountValidation
import tracking.toAnalyticsItems

internal class PurchaseLogger(
    private val cart: PricedCart,
    private val repository: CartRepository,
    private val cartId: String,
    private val discount: DiscountValidation.Result,
) {

    suspend fun run() {
        try {
            // This is an unchecked cast, so any other price type throws here and ends in the
            // catch.
            val price = cart.price as CartPrice.Price

            repository.analytics.logPurchase(
                items = cart.items.map { cartItem ->
                    // Code of the discount product matching this item, falling back to its name
                    val discountCode = (cartItem.product.kind as? ProductKind.Catalog)
                        ?.let { catalogProduct ->
                            (discount as? DiscountValidation.Result.Valid)?.discounts
                                ?.flatMap { it.products }
                                ?.firstOrNull { it.productId == catalogProduct.productId }
                        }
                        ?.let { productCode -> productCode.code ?: productCode.name }

                    // discountCode stays null unless the item is a Catalog product and a Valid
                    // result lists its productId; each item's analytics list is then flattened
                    // into one.
                    cartItem.toAnalyticsItems(price, cartId, discountCode)
                }.flatten(),
                revenue = price.total.toDouble(),
                value = price.valueAmount(),
                tax = price.taxAmount(),
                discount = price.discountAmount(),
                shipping = price.shippingAmount(),
                currency = price.currency,
            )
        } catch (e: Throwable) {
            ErrorReporting.logError("Failed to log purchase information")
        }
    }
}
