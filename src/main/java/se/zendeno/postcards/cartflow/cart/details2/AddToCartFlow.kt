/*
 * Builds the product-details view of one stored postcard and removes that postcard from the cart.
 * Every stream starts from persistedPostcard, which is replayed and reference-counted, so the
 * front image, recipients and details lookups share one repository subscription while any of them
 * is active. productDetails zips prices, size, front image, recipients and stamp URL into a
 * ProductDetails, then adds the bleed percentage and delivers on the main thread. clearCart
 * records the removal for analytics and removes the postcard from the cart.
 */
package se.zendeno.postcards.cartflow.cart.details2

import android.net.Uri
import app.support.Optional
import app.support.common.util.optional.toOptional
import com.melsanor.apputils.rxjava.util.MainThreadScheduler
import com.melsanor.apputils.rxjava.util.emptyConsumer
import com.melsanor.apputils.rxjava.util.toSingle
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import se.zendeno.postcards.data.PostcardFront
import se.zendeno.postcards.data.PostcardSize
import se.zendeno.postcards.data.PostcardState
import se.zendeno.postcards.data.Postcard
import se.zendeno.postcards.data.PriceInformation
import se.zendeno.postcards.data.Recipient
import se.zendeno.postcards.product.ProductDetails
import se.zendeno.postcards.preferences.Settings
import se.zendeno.postcards.repositories.CartPriceRepository
import se.zendeno.postcards.repositories.CartRepository
import se.zendeno.postcards.repositories.ImageBankRepository
import se.zendeno.postcards.repositories.PostcardRepository
import se.zendeno.postcards.repositories.PostcardSizeRepository
import se.zendeno.postcards.repositories.RecipientRepository
import se.zendeno.postcards.repositories.RenderRepository
import se.zendeno.postcards.repositories.StampUrlRepository
import se.zendeno.postcards.util.AnalyticsTracker
import se.zendeno.postcards.util.InteractionType

/**
 * Apart from previewUri, which is resolved at construction, no repository is queried until
 * productDetails or clearCart is subscribed.
 */
class AddToCartFlow(
    private val postcardId: UUID,
    renderRepository: RenderRepository,
    imageRepository: ImageBankRepository,
    recipientsRepository: RecipientRepository,
    postcardSizeRepository: PostcardSizeRepository,
    postcardsRepository: PostcardRepository,
    pricesRepository: CartPriceRepository,
    cartRepository: CartRepository,
    preferences: Settings,
    stampRepository: StampUrlRepository
) : CartModel {

    /**
     * replay(1) hands the latest card to late subscribers, and refCount drops the upstream once
     * the last subscriber leaves; a missing card makes PostcardUnwrapper throw, failing every
     * dependent stream.
     */
    private val persistedPostcard: Observable<Postcard> =
        postcardsRepository.observeCard(postcardId)
            .map(PostcardUnwrapper)
            .toObservable()
            .replay(1)
            .refCount()

    /**
     * For a premade front this resolves to the premade image URL; for any other front it resolves
     * to a file URI of the locally rendered front image. Both branches yield an Optional, so the
     * zip below receives one type.
     */
    private val frontImageUrl =
        persistedPostcard
            .firstOrError()
            .flatMap { postcard ->
                when (postcard.front) {
                    is PostcardFront.Premade -> {
                        val front = postcard.front as PostcardFront.Premade
                        // Only the first emission of the image lookup is used, and an empty lookup
                        // fails this Single.
                        imageRepository.findImage(front.premadeId)
                            .firstOrError()
                            .map(PremadeImageMapper)
                    }
                    else -> {
                        val imageUri =
                            Uri.fromFile(renderRepository.frontImageFile(
                                postcardId
                            )).toString()
                        imageUri.toOptional().toSingle()
                    }
                }
            }

    /**
     * Used as the back preview in every ProductDetails.
     */
    private val previewUri: String =
        Uri.fromFile(renderRepository.backImageFile(postcardId)).toString()

    /**
     * switchMap drops a pending lookup whenever the card emits a new recipient set, so only the
     * latest set's recipients arrive; loading runs on io and results are observed on the main
     * thread.
     */
    private val recipients: Observable<List<Recipient>> =
        persistedPostcard
            .map(RecipientIdsMapper)
            .switchMap(RecipientsLoader(recipientsRepository))
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.INSTANCE)

    /**
     * Only the first card emission is read, so later edits do not refresh these details. Price and
     * currency come from the first price entry whose formatName equals the card's size name, and
     * both are null when none matches. The final 0f is overwritten by PriceLookupMapper with the
     * bleed percentage.
     */
    private val postcardDetails =
        persistedPostcard
            .firstOrError()
            .flatMap { postcard ->
                return@flatMap Singles.zip(
                    pricesRepository.prices.firstOrError(),
                    postcardSizeRepository.getPostcardSizeByName(postcard.postcardSizeName),
                    frontImageUrl,
                    recipients.firstOrError(),
                    stampRepository.getStampUrl(postcard.front.selectedFormat),
                ) { prices: List<PriceInformation>, size: PostcardSize, frontUri: Optional<String>, recipients: List<Recipient>, stampUri: String? ->
                    ProductDetails(
                        postcardId,
                        postcard.front is PostcardFront.Premade,
                        postcard.state == PostcardState.SENT,
                        frontUri.value,
                        previewUri,
                        stampUri,
                        postcard.front.selectedFormat,
                        postcard.front is PostcardFront.UserMade,
                        size.labelResId,
                        size.displayName,
                        prices
                            .firstOrNull { it.formatName == postcard.postcardSizeName.sizeName }
                            ?.totalPrice,
                        prices
                            .firstOrNull { it.formatName == postcard.postcardSizeName.sizeName }
                            ?.currency,
                        recipients,
                        null,
                        true,
                        0f
                    )
                }
            }
            .flatMap(PriceLookupMapper(postcardSizeRepository))
            .observeOn(MainThreadScheduler.INSTANCE)

    /**
     * The action runs on each subscription. The cart lookup for analytics is subscribed on its
     * own, and its outcome never affects this Completable. A failure there goes only to
     * RemoveFromCartErrorLogger, including the case where no product matches postcardId and first
     * throws.
     */
    private val addToCartCompletable: Completable = Completable.fromAction {
        cartRepository.getCartState().firstOrError()
            .doOnSuccess { cart ->
                cart.products.first { it.postcard.uuid == postcardId }.let {
                    AnalyticsTracker.INSTANCE.trackRemoveFromCart(it.postcard, InteractionType.PRODUCT_DETAILS)
                }
                // A size of 1 means this postcard is the only product, since first above has just
                // found it in the cart.
                if (cart.products.size == 1) {
                    // clear the stored cart id if this is the last postcard of the cart
                    preferences.analyticsShoppingCartId = null
                }
            }
            .subscribe(emptyConsumer(), RemoveFromCartErrorLogger())

        // Called whether or not the analytics step succeeded.
        cartRepository.removePostcard(postcardId)
    }

    /**
     * Each subscriber re-runs the lookups; only persistedPostcard is shared among concurrent
     * subscribers.
     */
    override fun productDetails(): Single<ProductDetails> = postcardDetails

    /**
     * Removes the postcard again on every subscription, not just the first.
     */
    override fun clearCart(): Completable = addToCartCompletable

}
