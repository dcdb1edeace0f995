/*
 * Keeps a shopping cart of postcards in step with a backend cart and exposes it as one reactive
 * Cart stream. Uploads and deletions go into an OperationQueue keyed by local postcard UUID, which
 * runs them on a single-thread scheduler and reports per-card and price statuses. The first
 * successful upload yields the ShoppingCartId that later uploads and price downloads reuse, and
 * the backend ids from each upload are kept in in-memory maps. Those maps, the queue statuses, the
 * drafts, the recipients and the price are combined into cartState, which checkout and purchase
 * logging read once. reset empties the cart id and the queue and then re-enqueues the stored
 * drafts.
 */
package se.zendeno.postcards.repositories

import com.melsanor.apputils.rxjava.util.ConstantBackoff
import com.melsanor.apputils.rxjava.util.emptyAction
import com.melsanor.apputils.rxjava.util.retryWithDelay
import app.support.Optional
import dev.extensions.rx.shareLatest
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import se.zendeno.postcards.common.extensions.ApiResponseKt.unwrapApiResponse
import se.zendeno.postcards.common.util.ErrorReporting
import se.zendeno.postcards.data.CartPrice
import se.zendeno.postcards.data.Cart
import se.zendeno.postcards.data.PaymentInformation
import se.zendeno.postcards.data.PaymentOptionName
import se.zendeno.postcards.data.Postcard
import se.zendeno.postcards.data.PostcardFront
import se.zendeno.postcards.data.Recipient
import se.zendeno.postcards.data.Region
import se.zendeno.postcards.data.ShoppingCartId
import se.zendeno.postcards.data.CartPostcard
import se.zendeno.postcards.data.BackendCardId
import se.zendeno.postcards.data.UserInformation
import se.zendeno.postcards.data.toPaymentInformation
import se.zendeno.postcards.network.postcardsapi.CartItem
import se.zendeno.postcards.network.postcardsapi.CartStatus
import se.zendeno.postcards.network.postcardsapi.Receiver
import se.zendeno.postcards.preferences.Settings
import se.zendeno.postcards.util.AnalyticsTracker
import java.math.BigDecimal
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class CartRepository(
    private val userInformationRepository: UserInformationRepository,
    private val cartApiService: se.zendeno.postcards.network.postcardsapi.CartRepository,
    private val postcardsRepository: PostcardRepository,
    private val pricesRepository: CartPriceRepository,
    private val uploadPostcardRepository: UploadPostcardRepository,
    private val preferences: Settings,
    recipientsRepository: RecipientRepository,
    private val paymentsRepository: PaymentsRepository
) {

    /**
     * Starts empty, becomes Present after each successful upload and is set back to Empty by
     * reset, so a missing value means no backend cart exists yet.
     */
    private val cartIdSubject: BehaviorSubject<Optional<ShoppingCartId>> =
        BehaviorSubject.createDefault(Optional.Empty.INSTANCE as Optional<ShoppingCartId>)
    /**
     * The completable reads the cart id only when subscribed, through firstOrError, so it always
     * uses the latest id; with no cart yet it completes without downloading a price.
     */
    private val operationsQueue =
        OperationQueue(
            cartIdSubject.firstOrError().flatMapCompletable { cartId ->
                cartId.getOrNull()?.let { pricesRepository.downloadCartPrice(it.value) } ?: Completable.complete()
            },
            Schedulers.from(Executors.newSingleThreadExecutor())
        )


    /**
     * Maps keyed by local postcard UUID; they fill in from upload responses, and cartState reads
     * them on its next emission.
     */
    private val backendCards = mutableMapOf<UUID, BackendCardId>()
    private val postcardNotes = mutableMapOf<UUID, String>()
    /**
     * Holds the upload response's backImageUrl, just as postcardNotes holds its frontImageUrl.
     */
    private val postcardLabels = mutableMapOf<UUID, String>()
    /**
     * Starts with Unit so that combineLatest can emit as soon as the first price status arrives.
     */
    private val refreshSubject = BehaviorSubject.createDefault(Unit)

    /**
     * switchMap drops the inner stream for the previous status, so a new status always replaces an
     * older price or loading result.
     */
    private val cartPrice: Observable<CartPrice> = Observables.combineLatest(
        operationsQueue.priceStatuses,
        refreshSubject
    ) { priceStatus, _ -> priceStatus }
        .switchMap { status ->
            if (!operationsQueue.isProcessing) {
                // While the queue is not processing, the price shows as empty whatever the last
                // status was.
                return@switchMap Observable.just<CartPrice>(CartPrice.EmptyState.instance)
            }

            when (status) {
                is OperationState.Failed -> Observable.just<CartPrice>(CartPrice.Error(status.error))
                OperationState.Started.instance -> Observable.just<CartPrice>(CartPrice.LoadingState.instance)
                // A finished run follows the cart id: with an id the stored cart price is shown,
                // and without one the stream stays in the loading state until an id arrives.
                OperationState.Finished.instance -> cartIdSubject.switchMap {
                    if (it is Optional.Present) {
                        pricesRepository.getCartPrice()
                    } else {
                        Observable.just<CartPrice>(CartPrice.LoadingState.instance)
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

    /**
     * shareLatest lets getCartState, logPurchase and checkout share one upstream subscription and
     * receive the latest Cart.
     */
    private val cartState: Observable<Cart> =
        Observable.combineLatest(
            cartPrice,
            operationsQueue.operationStatuses,
            postcardsRepository.observeDrafts().distinctUntilChanged(),
            recipientsRepository.getRecipients(),
            Function4 { price: CartPrice,
                        operationsCache: Map<UUID, OperationState>,
                        postcards: List<Postcard>,
                        recipients: List<Recipient> ->
                Cart(
                    postcards.map {
                        // A card with no queue entry shows as Started, and recipient ids missing
                        // from the recipient list are dropped: back.recipients [a, b] with only a
                        // known gives [a].
                        CartPostcard(
                            it,
                            backendCards[it.uuid]?.id,
                            postcardNotes[it.uuid],
                            postcardLabels[it.uuid],
                            operationsCache[it.uuid] ?: OperationState.Started.instance,
                            it.back.recipients.mapNotNull { recipientId ->
                                recipients.find { recipient -> recipient.id == recipientId }
                            }, null)
                    },
                    price
                )
            }
        ).shareLatest()

    /**
     * Must stay below the property declarations, because Kotlin runs initializers in order and
     * reloadOrders needs the queue and maps to exist.
     */
    init {
        // Re-enqueues every stored draft, so the drafts from an earlier session are uploaded
        // again.
        reloadOrders()
        // Reset the cart once the number of cart postcards drops to zero
        postcardsRepository.observeCount()
            .distinctUntilChanged()
            .skip(1)
            .doOnError(ErrorReporting::onRxError)
            .retryWithDelay(delay = ConstantBackoff(2, TimeUnit.SECONDS))
            .subscribe({ if (it == 0) reset() }, { throw AssertionError(it) })
        // Prices depend on the region, so refetch them when it changes
        userInformationRepository.currentRegion()
            .distinctUntilChanged()
            .skip(1)
            .doOnNext {
                // Clears the cached price first so that the old region's price is not shown while
                // the queue runs again.
                pricesRepository.clearCartPrice()
                refreshOperations()
            }
            .ignoreElements()
            .doOnError(ErrorReporting::onRxError)
            .retryWithDelay(delay = ConstantBackoff(2, TimeUnit.SECONDS))
            .subscribe({}, { throw AssertionError(it) })
        // A change in credit balance can change what is owed, so it triggers the same
        // clear-and-retry as a region change.
        userInformationRepository.getUserInfo()
            .map { it.creditBalance }
            .distinctUntilChanged()
            .skip(1)
            .doOnNext {
                pricesRepository.clearCartPrice()
                refreshOperations()
            }
            .ignoreElements()
            .doOnError(ErrorReporting::onRxError)
            .retryWithDelay(delay = ConstantBackoff(2, TimeUnit.SECONDS))
            .subscribe({}, { throw AssertionError(it) })
    }

    /**
     * Only stops the running work; the queued entries stay, so startOperations or
     * refreshOperations can resume them.
     */
    fun stopOperations() {
        operationsQueue.cancelInFlight()
    }

    fun enqueuePostcard(postcard: Postcard) {
        // One analytics cart id is created per cart and kept until logPurchase completes, so each
        // card added in between shares it.
        if (preferences.analyticsShoppingCartId.isNullOrEmpty()) {
            preferences.analyticsShoppingCartId = UUID.randomUUID().toString()
        }

        // A card without recipients is still enqueued, but as an operation that fails with
        // MissingRecipientsException, so its error reaches the cart state.
        val completable = if (postcard.back.recipients.isEmpty()) {
            Completable.error(MissingRecipientsException())
        } else {
            // The cart id is read when the queue runs the operation, so after the first upload
            // sets it, later cards join the same backend cart; passing the known backend id lets a
            // re-upload reuse that card.
            cartIdSubject.firstOrError().flatMapCompletable { cartId ->
                uploadPostcardRepository.submitPostcard(postcard, cartId.getOrNull()?.value, backendCards[postcard.uuid]?.id)
                    .doOnSuccess {
                        cartIdSubject.onNext(Optional.Present(ShoppingCartId.of(it.shoppingCartId)))
                        backendCards[postcard.uuid] = BackendCardId.of(it.postcardId)
                        it.frontImageUrl?.let { notes -> postcardNotes[postcard.uuid] = notes }
                        it.backImageUrl?.let { labels -> postcardLabels[postcard.uuid] = labels }
                    }.ignoreElement()
            }
        }

        operationsQueue.enqueue(postcard.uuid, completable)
        // The local cart update runs even when the upload fails; its own errors are only reported.
        postcardsRepository.addToCart(postcard.uuid).subscribe(emptyAction()) { ErrorReporting.onRxError(it) }
    }

    fun getCartState(): Observable<Cart> {
        return cartState
    }

    /**
     * Returns the subject itself, so holders can read the current value at once.
     */
    val cartIdObservable: BehaviorSubject<Optional<ShoppingCartId>>
        get() = cartIdSubject

    /**
     * Synchronized because the count observer in init and outside callers can both call it.
     */
    @Synchronized
    fun reset() {
        // The queue is cleared before reloadOrders re-enqueues drafts, so no card is run twice;
        // postcardNotes and postcardLabels are left as they are.
        operationsQueue.clear()
        cartIdSubject.onNext(Optional.Empty.INSTANCE as Optional<ShoppingCartId>)
        backendCards.clear()
        pricesRepository.clearCartPrice()
        reloadOrders()
    }

    /**
     * Reads the cart status first: a cart that is already paid, published, finalized or unknown
     * gets a PaymentInformation with a zero amount at once, and only other statuses start a new
     * checkout.
     */
    fun startCheckout(shoppingCartId: String, email: String, paymentOption: PaymentOptionName?): Single<PaymentInformation> {
        return unwrapApiResponse(paymentsRepository.getCartStatus(shoppingCartId)).flatMap {
            when (it.orderStatus) {
                CartStatus.OrderStatus.PAID,
                CartStatus.OrderStatus.PUBLISHED,
                CartStatus.OrderStatus.FINALIZED,
                CartStatus.OrderStatus.UNKNOWN -> Single.just(
                    PaymentInformation(
                        email,
                        it.cartId,
                        shoppingCartId,
                        BigDecimal.ZERO,
                        null,
                        null,
                        true
                    )
                )
                else -> checkout(shoppingCartId, email, paymentOption)
            }
        }
    }

    fun refreshOperations() {
        operationsQueue.retry()
    }

    /**
     * The backend id is read before it is removed from the map; a card that was never uploaded
     * still gets a completed entry, so its queue status changes as well.
     */
    fun removePostcard(postcardId: UUID) {
        val cardId = backendCards[postcardId]
        val deleteOperation =
            if (cardId == null) Completable.complete() else unwrapApiResponse(cartApiService.removePostcard(cardId.id)).ignoreElement()
        operationsQueue.enqueue(postcardId, deleteOperation)
        postcardsRepository.deletePostcard(postcardId).subscribe(emptyAction()) { ErrorReporting.onRxError(it) }
        backendCards.remove(postcardId)
    }

    fun startOperations() {
        operationsQueue.startProcessing()
    }

    /**
     * Takes the first cart and currency-code values together; the currency-code value is passed as
     * logPurchaseInfo's shoppingCartId argument.
     */
    fun logPurchase(paymentOption: PaymentOptionName?): Completable {
        val purchaseDetails = Observables.combineLatest(
            cartState,
            pricesRepository.getCurrencyCodes()
        ) { cartValue, shoppingCartId ->
            logPurchaseInfo(cartValue, paymentOption, shoppingCartId)
            cartValue.products
        }

        return purchaseDetails.firstOrError()
            .flatMapCompletable { products ->
                var cardCount = preferences.numberOfSentPremadeCards
                // Recipients are counted, not cards: premade cards with 3 and 1 recipients plus a
                // user-made card with 2 add 4 to the premade counter and 2 to the self-made
                // counter.
                var addresses = preferences.numberOfSentSelfmadeCards
                val postcards = products.map { it.postcard }
                addPurchases(postcards)
                postcards.forEach {
                    when (it.front) {
                        is PostcardFront.Premade -> cardCount += it.back.recipients.size
                        is PostcardFront.UserMade -> addresses += it.back.recipients.size
                    }
                }
                preferences.numberOfSentPremadeCards = cardCount
                preferences.numberOfSentSelfmadeCards = addresses
                AnalyticsTracker.INSTANCE.trackCardCount(cardCount)
                AnalyticsTracker.INSTANCE.trackRecipientCount(addresses)

                // The stored counters are updated before saveAll runs, so they stay raised even if
                // saving fails.
                postcardsRepository.saveAll(postcards)
            }
            .doOnComplete { preferences.analyticsShoppingCartId = null }
    }

    /**
     * Takes one snapshot of the drafts and does not follow later changes; cards added afterwards
     * come in through enqueuePostcard.
     */
    private fun reloadOrders() {
        postcardsRepository.observeDrafts()
            .firstOrError()
            .doOnSuccess { postcards ->
                postcards.forEach {
                    timber.log.Timber.d("Adding cart postcard %s to operations queue", it.uuid)
                    enqueuePostcard(it)
                }
            }
            .ignoreElement()
            .subscribe(emptyAction()) { ErrorReporting.onRxError(it) }
    }

    /**
     * Fire-and-forget: the tracking runs on subscription, and any failure only logs a message
     * without reaching logPurchase.
     */
    private fun addPurchases(postcards: List<Postcard>) {
        Completable.fromAction {
            postcards.forEach { postcard ->
                AnalyticsTracker.INSTANCE.trackCardPurchase(postcard)
            }
        }
            .subscribe(emptyAction()) { ErrorReporting.logMessage("Failed to log card purchase") }
    }

    private fun logPurchaseInfo(
        cart: Cart,
        paymentOption: PaymentOptionName?,
        shoppingCartId: String?
    ) {
        Completable.fromAction {
            // Counts the cards sent, so two products with 2 and 3 recipients give 5, while the
            // distinct recipients are counted further down.
            val cards = cart.products.sumBy { it.postcard.back.recipients.size }
            // If the price is not yet a Price, this cast throws inside fromAction, and the error
            // handler then only logs a message.
            val cartPrice = cart.price as CartPrice.Price
            val volumeDiscount = cartPrice.discounts.find { it.type == CartPrice.Price.DiscountType.VOLUME }
            val totalDiscount = volumeDiscount?.discount ?: BigDecimal.ZERO
            val freeDiscount = cartPrice.discounts.find { it.type == CartPrice.Price.DiscountType.FREE_PRINTS }
            val firstCardDiscount = freeDiscount?.discount ?: BigDecimal.ZERO
            val recipients = cart.products.flatMap { it.postcard.back.recipients }.distinct()
            AnalyticsTracker.INSTANCE.trackPurchase(
                cards,
                shoppingCartId,
                cartPrice.totalAmount,
                totalDiscount,
                firstCardDiscount,
                paymentOption,
                recipients.size
            )
        }.subscribe(emptyAction()) { ErrorReporting.logMessage("Failed to log purchase information") }
    }

    /**
     * Reads user info, region and cart together once and builds the backend checkout request from
     * them.
     */
    private fun checkout(shoppingCartId: String, email: String, paymentOption: PaymentOptionName?): Single<PaymentInformation> =
        Observable.combineLatest(
            userInformationRepository.getUserInfo(),
            userInformationRepository.currentRegion(),
            cartState,
            Function3 { userInformation: UserInformation, region: Region, cart: Cart ->
                Triple(userInformation, region, cart)
            }
        )
            .take(1)
            .flatMapSingle { (userInformation, region, cart) ->
                val selectedPaymentOption = if ((cart.price as CartPrice.Price).totalAmount > BigDecimal.ZERO) {
                    // A positive total needs the caller's paymentOption, which must be non-null
                    // here; a zero total always uses the campaign option.
                    paymentOption!!.id
                } else {
                    PaymentOptionName.CAMPAIGN.id
                }

                // Each product needs both image URLs from its upload, or the non-null assertions
                // throw; a card with no backend id falls back to its local UUID string.
                val items = cart.products.map { cardPrice ->
                    CartItem(
                        cardPrice.postcard.postcardSizeName.sizeName,
                        cardPrice.recipients.map {
                            Receiver(
                                it.name,
                                it.name2,
                                it.streetAddress,
                                it.postalCode,
                                it.city,
                                it.country.countryCode,
                            )
                        },
                        cardPrice.frontImageUrl!!,
                        cardPrice.backImageUrl!!,
                        backendCards[cardPrice.postcard.uuid]?.id ?: cardPrice.postcard.uuid.toString()
                    )
                }

                // Only the first combined emission starts a checkout, because of take(1)
                // above. The user info is refreshed afterwards, since credit may have been spent.
                unwrapApiResponse(
                    paymentsRepository.initiateCheckout(
                        shoppingCartId,
                        preferences.appId,
                        preferences.deviceId,
                        region,
                        selectedPaymentOption,
                        email,
                        items,
                        userInformation.creditBalance > 0,
                    )
                ).map { it.toPaymentInformation(shoppingCartId, email) }
            }
            .firstOrError()
            .doOnSuccess { userInformationRepository.refreshDeviceStatus() }
}
