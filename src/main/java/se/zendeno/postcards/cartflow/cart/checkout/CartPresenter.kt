/*
 * Builds the checkout screen's cart data from the cart, currency, postcard sizes and image bank
 * streams. The price summary and the product list are each derived with combineLatest, so they
 * only emit once every source has emitted, recompute on any later change, and are delivered on the
 * main thread. The remaining actions pass on to the cart repository or send one-off analytics
 * events, and errors from those events are only logged.
 */
package se.zendeno.postcards.cartflow.cart.checkout

import android.net.Uri
import com.melsanor.apputils.rxjava.util.MainThreadScheduler
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.common.util.ErrorReporting
import se.zendeno.postcards.data.Cart
import se.zendeno.postcards.data.CartPostcard
import se.zendeno.postcards.data.CartPrice
import se.zendeno.postcards.data.PostcardFront
import se.zendeno.postcards.data.PostcardFormat
import se.zendeno.postcards.data.PostcardSize
import se.zendeno.postcards.data.PostcardSizeName
import se.zendeno.postcards.data.toCardSize
import se.zendeno.postcards.preferences.Settings
import se.zendeno.postcards.repositories.CartPriceRepository
import se.zendeno.postcards.repositories.CartRepository
import se.zendeno.postcards.repositories.ImageBankRepository
import se.zendeno.postcards.repositories.OperationState
import se.zendeno.postcards.repositories.PostcardSizeRepository
import se.zendeno.postcards.repositories.RenderRepository
import se.zendeno.postcards.util.AnalyticsTracker
import se.zendeno.postcards.util.InteractionType
import java.math.BigDecimal

class CartPresenter(
    private val pricesRepository: CartPriceRepository,
    private val cartRepository: CartRepository,
    private val preferences: Settings,
    imageRepository: ImageBankRepository,
    renderRepository: RenderRepository,
    postcardSizeRepository: PostcardSizeRepository,
) : CartModel {

    /**
     * Takes only the first cart and currency pair and reports a begin-checkout analytics event
     * from it; any failure, including a cart whose price is not loaded, reaches the error handler
     * and is only logged.
     */
    override fun clearCart() {
        Observable.combineLatest(cartRepository.getCartState(), pricesRepository.currencyCodes, BeginCheckoutTracker())
            .firstOrError()
            .subscribe({}, BeginCheckoutErrorHandler())
    }

    override fun refresh() {
        cartRepository.refreshOperations()
    }

    /**
     * Both streams are assigned in init and handed out as the same instances on every call.
     */
    private val priceDetails: Observable<PriceDetails>
    private val cartProducts: Observable<List<Product>>
    override fun getPriceDetails() = priceDetails
    override fun getCartProducts() = cartProducts

    init {
        // The same cart observable feeds the price summary and the product list.
        val cartStream = cartRepository.getCartState()
        priceDetails = Observable.combineLatest<Cart, String, PriceDetails>(cartStream, pricesRepository.currencyCodes, CartSummaryCombiner())
            .observeOn(MainThreadScheduler.INSTANCE)
        cartProducts = Observable.combineLatest<List<PostcardSize>, Cart, ImageBankRepository.ImageBankState, List<Product>>(
            postcardSizeRepository.postcardSizes, cartStream, imageRepository.imageBank,
            CartProductMapper(renderRepository)
        )
            .observeOn(MainThreadScheduler.INSTANCE)
    }

    /**
     * The tracking read is subscribed at once, but the removal itself only runs when the returned
     * Completable is subscribed. If no cart product has the given uuid, first throws and the error
     * handler logs it. Removing the last product also clears the stored analytics cart id.
     */
    override fun removeProduct(product: Product): Completable {
        val removalTracking =
            cartRepository.getCartState().firstOrError()
                .doOnSuccess { cart ->
                    val cartProduct = cart.products.first { it.postcard.uuid == product.uuid }
                    AnalyticsTracker.INSTANCE.trackRemoveFromCart(cartProduct.postcard, InteractionType.SWIPE)
                    if (cart.products.size == 1) {
                        preferences.analyticsShoppingCartId = null
                    }
                }
        removalTracking.subscribe({}, RemoveFromCartErrorHandler())
        return Completable.fromAction { cartRepository.removePostcard(product.uuid) }
    }

    override fun placeOrder() {
        cartRepository.startOperations()
    }

    /**
     * FREE_PRINTS discounts get the redeem label; every other type gets the volume discount label,
     * keeping amount and quantity.
     */
    private class DiscountLabelMapper : (CartPrice.Price.Discount) -> PriceDetails.SubPrice {
        override fun invoke(discount: CartPrice.Price.Discount): PriceDetails.SubPrice =
            PriceDetails.SubPrice(

                    if (discount.type == CartPrice.Price.DiscountType.FREE_PRINTS) R.string.checkout_redeem_cards else R.string.checkout_volume_discount,
                discount.discount,
                discount.quantity
            )
    }

    private class RemoveFromCartErrorHandler : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            ErrorReporting.logMessage("Failed to log remove for cart")
        }
    }

    /**
     * Price lines are grouped by size label, with prices and quantities summed. For example, two
     * A5 cards priced 10 for 2 and 15 for 1 give one A5 line of 25 for 3. Sorted discount lines
     * are appended after the size lines.
     */
    private class CartSummaryCombiner : BiFunction<Cart, String, PriceDetails> {
        override fun apply(cart: Cart, currency: String): PriceDetails {
            val cartPrice = cart.price as? CartPrice.Price

            val discounts = cartPrice?.discounts
                ?.asSequence()
                ?.sortedWith(DiscountComparator())
                ?.map(DiscountLabelMapper())
                ?.toList() ?: emptyList()
            val total = (cart.price as? CartPrice.Price)?.totalAmount
            // Empty and loading prices both count as started, an error carries its cause, and a
            // loaded price counts as finished.
            val operationState = when (cart.price) {
                is CartPrice.EmptyState, is CartPrice.LoadingState -> OperationState.Started.instance
                is CartPrice.Error -> OperationState.Failed((cart.price as CartPrice.Error).error)
                is CartPrice.Price -> OperationState.Finished.instance
            else -> throw NoWhenBranchMatchedException()
            }

            return PriceDetails(
                total,
                cart.products.asSequence()
                    .map(PostcardPriceMapper(cart))
                    .groupBy { it.titleResource }
                    .map { (titleRes, sizePrices) ->
                        PriceDetails.SubPrice(
                            titleRes,
                            sizePrices.fold(BigDecimal.ZERO) { acc, subPrice -> acc + subPrice.price },
                            sizePrices.sumBy { it.quantity }
                        )
                    } + discounts,
                currency,
                operationState
            )
        }

        /**
         * Discounts are ordered only by the natural order of their type, so lines with equal types
         * keep their input order in the stable sort.
         */
        private class DiscountComparator : Comparator<CartPrice.Price.Discount> {
            override fun compare(o1: CartPrice.Price.Discount, o2: CartPrice.Price.Discount): Int =
                compareValues(o1.type, o2.type)
        }

        /**
         * Matches each postcard to its backend price by backendCardId. With no loaded price or no
         * match, the price falls back to zero and the quantity to the number of recipients.
         */
        private class PostcardPriceMapper(private val cart: Cart) : (CartPostcard) -> PriceDetails.SubPrice {

            override fun invoke(cartPostcard: CartPostcard): PriceDetails.SubPrice {
                val price = cart.price as? CartPrice.Price
                val id = cartPostcard.backendCardId
                return PriceDetails.SubPrice(
                    cartPostcard.postcard.postcardSizeName.toCardSize().labelResId,
                    price
                        ?.cardPrices
                        ?.firstOrNull { it.backendCardId == id }
                        ?.price ?: BigDecimal.ZERO,
                    price
                        ?.cardPrices
                        ?.firstOrNull { it.backendCardId == id }
                        ?.quantity ?: cartPostcard.postcard.back.recipients.size
                )
            }
        }
    }

    /**
     * Builds one display product per cart postcard. A premade front takes its image URL from the
     * image bank, which is null while the bank has no content or the id is missing. Any other
     * front uses the file URI of its rendered preview.
     */
    private class CartProductMapper(private val renderRepository: RenderRepository) :
        Function3<List<PostcardSize>, Cart, ImageBankRepository.ImageBankState, List<Product>> {

        override fun apply(sizes: List<PostcardSize>, cart: Cart, imageBank: ImageBankRepository.ImageBankState): List<Product> =
            cart.products.map { cartPostcard ->
                val design = cartPostcard.postcard.front
                val uuid = cartPostcard.postcard.uuid
                val imageUri = when (design) {
                    is PostcardFront.Premade -> when (imageBank) {
                        is ImageBankRepository.ImageBankState.ImageBankContent ->
                            imageBank.premadeCards
                                .asSequence()
                                .flatMap { categoryCards -> categoryCards.images.asSequence() }
                                .firstOrNull { img -> img.id == design.premadeId }
                                ?.imageUrl
                        else -> null
                    }
                    else -> Uri.fromFile(renderRepository.previewImageFile(uuid)).toString()
                }

                // A front that is neither UserMade nor Premade fails this cast and ends the stream
                // with an error.
                val format = (design as? PostcardFront.UserMade)?.selectedFormat
                    ?: (design as PostcardFront.Premade).selectedFormat

                val cardSize = cartPostcard.postcard.postcardSizeName.toCardSize()
                val numberOfCards = cartPostcard.postcard.back.recipients.size
                val designFormat = design.selectedFormat
                val cartStatus = cartPostcard.status

                // Square designs use the square size, all other formats the A5 size
                val bleedRatio = sizes.firstOrNull { postcardSize ->
                    if (designFormat == PostcardFormat.SQUARE) postcardSize.isA51
                    else postcardSize.name == PostcardSizeName.A5
                }!!.bleedRatio

                // The bleed ratio lookup above uses !!, so a missing matching size throws inside
                // the combiner and ends the product stream with an error.
                Product(
                    uuid,
                    cardSize.labelResId,
                    cardSize.displayName,
                    numberOfCards,
                    imageUri,
                    format,
                    cartStatus,
                    bleedRatio,
                )
            }
    }

    private class BeginCheckoutTracker : BiFunction<Cart, String, Unit> {
        override fun apply(cart: Cart, currency: String) {
            // Counts every recipient across all products. Recipients [a, b] and [b] give 3 cards
            // but only 2 distinct ones, going by the recipients' equality.
            val numberOfCards = mutableListOf<Any?>()
                .apply { cart.products.forEach { addAll(it.postcard.back.recipients) } }
                .size

            // A price that is not loaded makes this cast throw, so no event is sent and the error
            // handler runs.
            val volume = (cart.price as CartPrice.Price).totalAmount
            val numberOfDistinctCards = mutableListOf<Any?>()
                .apply {
                    cart.products.forEach { addAll(it.postcard.back.recipients) }
                }
                .distinct()
                .size

            AnalyticsTracker.INSTANCE.trackBeginCheckout(numberOfCards, currency, volume, numberOfDistinctCards)
        }
    }

    private class BeginCheckoutErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            ErrorReporting.logMessage("Failed to log begin checkout")
        }
    }
}
