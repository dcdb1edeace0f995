/*
 * Drives the checkout screen by turning the cart, region and postcard sizes into a PriceStatus
 * with grouped price rows. It also shows payment options only when something is owed and checks
 * that the Swish or MobilePay app is installed before a payment starts. Checkout starts with the
 * stored customer email and cart id. Repository streams are re-emitted on the main thread, so
 * subscribers can update views directly. Starting checkout also fires a one-shot analytics event;
 * its failures are only logged and never reach the caller. Several other overrides just forward
 * one call to a repository.
 */
package se.zendeno.postcards.cartflow.checkout.mvp

import android.content.Context
import android.content.pm.PackageManager
import app.support.Optional
import com.melsanor.apputils.rxjava.util.MainThreadScheduler
import com.melsanor.apputils.rxjava.util.emptyConsumer
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import se.zendeno.postcards.common.extensions.compareEquals
import se.zendeno.postcards.common.extensions.isValidEmail
import se.zendeno.postcards.common.util.ErrorReporting
import se.zendeno.postcards.data.Cart
import se.zendeno.postcards.data.CartPrice
import se.zendeno.postcards.data.CartPrice.EmptyState
import se.zendeno.postcards.data.CartPrice.Error
import se.zendeno.postcards.data.CartPrice.LoadingState
import se.zendeno.postcards.data.CartPrice.Price
import se.zendeno.postcards.data.CartPrice.Price.Discount
import se.zendeno.postcards.data.CartPrice.Price.DiscountType.FREE_PRINTS
import se.zendeno.postcards.data.CartPrice.Price.DiscountType.VOLUME
import se.zendeno.postcards.data.PaymentInformation
import se.zendeno.postcards.data.PaymentOptionName
import se.zendeno.postcards.data.PostcardSize
import se.zendeno.postcards.data.Region
import se.zendeno.postcards.data.ShoppingCartId
import se.zendeno.postcards.data.UserInformation
import se.zendeno.postcards.data.areIdsEqual
import se.zendeno.postcards.paymentflow.mobilepay.MobilePayNotInstalledException
import se.zendeno.postcards.paymentflow.swishpayment.SwishNotInstalledException
import se.zendeno.postcards.repositories.CartRepository
import se.zendeno.postcards.repositories.PaymentOptionsState
import se.zendeno.postcards.repositories.PaymentsRepository
import se.zendeno.postcards.repositories.PostcardSizeRepository
import se.zendeno.postcards.repositories.TermsRepository
import se.zendeno.postcards.repositories.UserInformationRepository
import se.zendeno.postcards.util.AnalyticsTracker
import se.brarafen.riktigavykort.R

class CheckoutPresenter(
    private val context: Context,
    private val cartRepository: CartRepository,
    postcardSizeRepository: PostcardSizeRepository,
    private val userInformationRepository: UserInformationRepository,
    private val paymentsRepository: PaymentsRepository,
    private val termsRepository: TermsRepository
) : CheckoutView {
    /**
     * These three streams only switch delivery to the main thread and are shared by reference, so
     * each subscriber gets its own upstream subscription.
     */
    private val userInformation = userInformationRepository.getUserInfo().observeOn(MainThreadScheduler.INSTANCE)
    private val region = userInformationRepository.currentRegion().observeOn(MainThreadScheduler.INSTANCE)
    private val termsAccepted = termsRepository.observeTermsAccepted().observeOn(MainThreadScheduler.INSTANCE)

    /**
     * The combiner runs on whichever thread the latest upstream emission arrives on, because
     * observeOn comes after it. Nothing is emitted until all three sources have produced a value.
     */
    private val price = Observable.combineLatest(
        cartRepository.getCartState(),
        userInformationRepository.currentRegion(),
        postcardSizeRepository.postcardSizes,
        CheckoutPriceCombiner()
    ).observeOn(MainThreadScheduler.INSTANCE)

    /**
     * This initializer reads priceDetails, whose getter returns the price field. The price
     * declaration must therefore stay above this one, since Kotlin runs property initializers in
     * order. distinctUntilChanged drops a state only when equals reports it the same as the
     * previous one.
     */
    private val paymentOptionsStatus = Observable.combineLatest(
        priceDetails,
        paymentsRepository.state,
        PriceStatusCombiner
    )
        .distinctUntilChanged()
        .observeOn(MainThreadScheduler.INSTANCE)

    override fun hideLoading() {
        cartRepository.stopOperations()
    }

    /**
     * Exposes the same price stream rather than a new one, so observeCheckoutState and
     * paymentOptionsStatus both subscribe to the same combination.
     */
    val priceDetails: Observable<PriceStatus>
        get() = price

    override fun observeCheckoutState() = priceDetails

    override fun showEmptyState() {
        paymentsRepository.invalidate()
    }

    override fun selectPaymentOption(paymentOption: PaymentOptionName?): Completable =
        priceDetails
            .firstOrError()
            .flatMapCompletable {
                // A zero total skips the app check entirely, so a free order can proceed even
                // without Swish or MobilePay installed. Any non-Loaded status falls through to the
                // app check.
                if (it is PriceStatus.Loaded && it.priceDetails.totalPrice.compareEquals(BigDecimal.ZERO)) {
                    //  Complete result stream if payment is not required
                    Completable.complete()
                } else {
                    //  Complete operation stream if app is installed and available
                    when (paymentOption) {
                        PaymentOptionName.SWISH -> {
                            try {
                                // Android throws NameNotFoundException when no package with this
                                // name is installed. The flag 0 requests no extra metadata.
                                context.packageManager.getApplicationInfo("se.bankgirot.swish", 0)
                                Completable.complete()
                            } catch (e: PackageManager.NameNotFoundException) {
                                Completable.error(SwishNotInstalledException(e))
                            }
                        }
                        PaymentOptionName.MOBILE_PAY -> {
                            // MobilePay reports installation through its own SDK singleton instead
                            // of a package lookup. A missing app becomes an error on the returned
                            // Completable.
                            val installed = dk.mobilepay.sdk.MobilePay.getInstance().isMobilePayInstalled(context)
                            if (installed) {
                                Completable.complete()
                            } else {
                                Completable.error(MobilePayNotInstalledException())
                            }
                        }
                        else -> Completable.complete()
                    }
                }
            }
            .observeOn(MainThreadScheduler.INSTANCE)

    override fun observeRegion(): Observable<Region> = region

    /**
     * Registers the device first and then takes the first cart id. It starts checkout with that
     * id, the customer email and the chosen option. If the cart id Optional is empty or the email
     * is null, the !! throws inside an Rx operator, so the returned Single fails instead of
     * crashing.
     */
    override fun getPaymentOptionState(paymentOption: PaymentOptionName?): Single<PaymentInformation> =
        userInformationRepository.updateDevice()
            .flatMap { customer ->
                cartRepository.cartIdObservable
                    .map(CustomerExtractor)
                    .firstOrError()
                    .flatMap {
                        // `it` here is the unwrapped ShoppingCartId from CustomerExtractor, and
                        // `it.value` is what the repository receives.
                        cartRepository.startCheckout(it.value, customer.email!!, paymentOption)
                    }
            }
            .doOnSuccess {
                // Builds the analytics event from the first cart and user information pair, then
                // stops after one emission via firstOrError. This does not delay or change the
                // PaymentInformation passed downstream.
                Observable.combineLatest(
                    cartRepository.getCartState(),
                    observePriceState(),
                    BiFunction<Cart, UserInformation, Unit> { cart, userInformation ->
                        val cardCount = cart.products.flatMap { it.postcard.back.recipients }
                        // The distinct count for the same example is 2, reported separately from
                        // the raw size.
                        val cards = cardCount.distinct().size
                        val mail = userInformation.currencyCode
                        // The cast assumes the cart already has a Price. Any other state throws a
                        // ClassCastException, which ends in PaymentErrorLogger.
                        val totalAmount = (cart.price as CartPrice.Price).totalAmount
                        // Only the first discount of each type is reported. A missing type is
                        // reported as zero.
                        val volumeDiscount = ((cart.price as Price).discounts.firstOrNull { it.type == VOLUME })?.discount
                            ?: BigDecimal.ZERO
                        val freePrintsDiscount = ((cart.price as Price).discounts.firstOrNull { it.type == FREE_PRINTS })?.discount
                            ?: BigDecimal.ZERO
                        AnalyticsTracker.INSTANCE.trackPayAndSubmit(
                            cardCount.size,
                            mail,
                            totalAmount,
                            cards,
                            volumeDiscount,
                            freePrintsDiscount,
                            paymentOption,
                            userInformation.wantsNewsletter
                        )
                    }
                ).firstOrError()
                    .subscribe(emptyConsumer(), PaymentErrorLogger())
            }
            .observeOn(MainThreadScheduler.INSTANCE)

    override fun onCheckoutClicked() {
        userInformationRepository.toggleDeviceRegistered()
    }

    override fun showProgress() {
        cartRepository.refreshOperations()
    }

    override fun observePaymentState(): Observable<PaymentOptionsState> = paymentOptionsStatus
    override fun observePriceState(): Observable<UserInformation> = userInformation

    /**
     * An invalid email completes quietly without saving anything. A valid one is saved before the
     * device update is run. The device update's result is dropped, so only its failure propagates.
     */
    override fun applyCoupon(email: String): Completable =
        validateEmail2(email)
            .flatMapCompletable {
                if (it) {
                    // fromAction defers setEmail until the Completable is subscribed, which keeps
                    // the save ordered before updateDevice.
                    Completable.fromAction {
                        userInformationRepository.setEmail(email)
                    }.andThen(userInformationRepository.updateDevice()).ignoreElement()
                } else {
                    Completable.complete()
                }
            }
            .observeOn(MainThreadScheduler.INSTANCE)

    override fun validateEmail2(email: String?): Single<Boolean> =
        Single.just(email?.let { it.isNotEmpty() && it.toLowerCase().isValidEmail() } ?: false)

    override fun showTerms() = termsRepository.refreshTermsVersion()

    override fun onTermsToggled() = paymentsRepository.refresh()

    override fun observeNewsletterOption(): Observable<Boolean> = termsAccepted

    /**
     * Unwraps the cart id. An empty Optional throws on !!, which fails the surrounding stream.
     */
    private object CustomerExtractor : Function<Optional<ShoppingCartId>, ShoppingCartId> {
        override fun apply(t: Optional<ShoppingCartId>) = t.value!!
    }

    // Payment is not required when the total price is zero or below
    private object PriceStatusCombiner : BiFunction<PriceStatus, PaymentOptionsState, PaymentOptionsState> {
        /**
         * A status that is not Loaded counts as a total of ONE, so the repository's state passes
         * through unchanged while the price is unknown. A Loaded total of 0 or -5 replaces it with
         * a fresh Available state.
         */
        override fun apply(price: PriceStatus, paymentOptionsStatus: PaymentOptionsState): PaymentOptionsState {
            val priceStatus = price as? PriceStatus.Loaded
            return if ((priceStatus
                    ?.priceDetails
                    ?.totalPrice ?: BigDecimal.ONE) > BigDecimal.ZERO
            ) {
                paymentOptionsStatus
            } else {
                PaymentOptionsState.Available()
            }
        }
    }

    /**
     * The throwable is discarded, and only a fixed message is reported.
     */
    private fun PaymentErrorLogger() = Consumer<Throwable> {
        ErrorReporting.logMessage("Failed to log pay and submit")
    }

    /**
     * Maps a cart's price state to a PriceStatus. For a Price, it builds one row per postcard size
     * label, followed by one row per discount.
     */
    private class CheckoutPriceCombiner : Function3<Cart, Region, List<PostcardSize>, PriceStatus> {
        /**
         * An Error price maps to Loading and an empty or loading one to Unavailable: the checkout
         * adapter shows the no-price error for Loading and the spinner for Unavailable.
         */
        override fun apply(cart: Cart, region: Region, postcardSizes: List<PostcardSize>): PriceStatus = when (cart.price) {
            is EmptyState, is LoadingState -> PriceStatus.Unavailable.instance
            is Error -> PriceStatus.Loading.instance
            is Price -> {
                // The currency comes from the region, not from the cart price.
                val currencyCode = region.currencyIsoCode
                val totalPrice = (cart.price as Price).totalAmount
                val prices = cart.products.asSequence()
                    .map { postcard ->
                        val size = postcardSizes.first { it.name == postcard.postcard.postcardSizeName }
                        val title = size.labelResId
                        // A product's card price is matched by backend id. A product without a
                        // backend id matches nothing, so first throws.
                        val postcardPrice = (cart.price as Price).cardPrices.first {
                            postcard.backendCardId?.let { backendCardId -> it.backendCardId.areIdsEqual(backendCardId) } ?: false
                        }
                        val amount = postcardPrice.price ?: ZERO
                        // This repeats the same lookup as above to read the quantity.
                        val quantity = (cart.price as Price).cardPrices.first {
                            postcard.backendCardId?.let { backendCardId -> it.backendCardId.areIdsEqual(backendCardId) } ?: false
                        }.quantity
                        PriceDetails.Price(title, amount, quantity)
                    }
                    .groupBy { it.title }
                    .map {
                        PriceDetails.Price(it.key,
                            it.value.map { it.price }.fold(ZERO, BigDecimal::add),
                            it.value.map { it.quantity }.sum()
                        )
                    }
                    .toList()
                // Discounts are ordered by their type's natural order before being turned into
                // rows.
                val discounts = (cart.price as Price).discounts.asSequence()
                    .sortedWith(DiscountTypeComparator())
                    .map(DiscountToPriceGroup)
                    .toList()

                // Size rows come first and discount rows last in the combined list.
                PriceStatus.Loaded(PriceDetails(totalPrice, prices + discounts, currencyCode))
            }
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * Casts both sides to Discount, so it throws a ClassCastException if used on any other
         * element type. compareValues orders the discount types by their natural order.
         */
        private class DiscountTypeComparator<T> : java.util.Comparator<T> {
            override fun compare(lhs: T, rhs: T): Int {
                val discount1 = lhs as Discount
                val discount2 = rhs as Discount
                return compareValues(
                    discount1.type,
                    discount2.type
                )
            }
        }

        /**
         * FREE_PRINTS gets the redeem label and every other type gets the volume-discount label.
         * Amount and quantity are copied unchanged.
         */
        private object DiscountToPriceGroup : (Discount) -> PriceDetails.Price {
            override fun invoke(discount: Discount) = PriceDetails.Price(
                if (discount.type == FREE_PRINTS) R.string.checkout_redeem_cards
                else R.string.checkout_volume_discount,
                discount.discount,
                discount.quantity
            )
        }
    }
}
