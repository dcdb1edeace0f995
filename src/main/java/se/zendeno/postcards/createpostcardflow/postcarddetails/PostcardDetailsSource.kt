/*
 * Builds the ProductDetails shown when previewing the stored postcard with id postcardId. The
 * stored card is observed once and replayed to the image-URL, recipient and details streams.
 * getProductDetails returns a Single that takes the first stored card and renders its back, and a
 * user-made front, through RenderRepository. It then zips prices, size, front image URL,
 * recipients and stamp URL into one ProductDetails and adds the format's bleed percentage. Results
 * are delivered on the main thread.
 */
package se.zendeno.postcards.createpostcardflow.postcarddetails

import android.net.Uri
import app.support.common.util.optional.toOptional
import com.melsanor.apputils.rxjava.util.MainThreadScheduler
import com.melsanor.apputils.rxjava.util.toSingle
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import se.zendeno.postcards.data.Postcard
import se.zendeno.postcards.data.PostcardFront
import se.zendeno.postcards.data.PostcardState
import se.zendeno.postcards.data.copy
import se.zendeno.postcards.product.ProductDetails
import se.zendeno.postcards.repositories.CartPriceRepository
import se.zendeno.postcards.repositories.ImageBankRepository
import se.zendeno.postcards.repositories.PostcardRepository
import se.zendeno.postcards.repositories.PostcardSizeRepository
import se.zendeno.postcards.repositories.RecipientRepository
import se.zendeno.postcards.repositories.RenderRepository
import se.zendeno.postcards.repositories.StampUrlRepository

/**
 * Only postcardId and renderRepository are kept as fields; the other repositories are read only by
 * the property initializers below and the lambdas they create.
 */
class PostcardDetailsSource(
    private val postcardId: UUID,
    private val renderRepository: RenderRepository,
    imageRepository: ImageBankRepository,
    recipientsRepository: RecipientRepository,
    postcardSizeRepository: PostcardSizeRepository,
    postcardsRepository: PostcardRepository,
    pricesRepository: CartPriceRepository,
    stampRepository: StampUrlRepository
) : PreviewModel {

    // Shared so the stored postcard is loaded once for all derived streams
    private val persistedPostcard = postcardsRepository.observeCard(postcardId)
        .map { it.value!! }
        .toObservable()
        .replay(1)
        .refCount()

    /**
     * Resolves the front image URL from the first stored card on each subscription. A premade
     * front is looked up in the image bank; any other front points at the local front file written
     * by the renderer, as a file URI string.
     */
    private val imageUrl = persistedPostcard
        .firstOrError()
        .flatMap { postcard ->
            when (val front = postcard.front) {
                is PostcardFront.Premade -> {
                    imageRepository.findImage(front.premadeId).firstOrError().map { it.imageUrl.toOptional() }
                }
                else -> Uri.fromFile(renderRepository.frontImageFile(postcardId)).toString().toOptional().toSingle()
            }
        }

    /**
     * Computed at construction; the file it names holds the current back only after render has
     * completed.
     */
    private val renderedImagePath = Uri.fromFile(renderRepository.backImageFile(postcardId)).toString()

    /**
     * switchMap re-fetches the recipients whenever the stored card changes and drops the previous
     * lookup; details uses only the first emission.
     */
    private val recipients = persistedPostcard
        .map { it.back.recipients }
        .switchMap { recipientsRepository.getRecipientsByIds(it) }
        .subscribeOn(Schedulers.io())
        .observeOn(MainThreadScheduler.INSTANCE)

    /**
     * The files the image URLs name are otherwise written only when the card goes to the cart: the
     * back, and a user-made front, are rendered first.
     */
    private fun render(postcard: Postcard): Completable =
        if (postcard.front is PostcardFront.UserMade) {
            renderRepository.renderFront(postcard).andThen(renderRepository.renderBack(postcard))
        } else {
            renderRepository.renderBack(postcard)
        }

    /**
     * A cold Single, so every subscription renders the card again. andThen subscribes to the zip
     * only after render completes, so the rendered files are written before their URIs are used.
     * Price and currency come from the first price entry whose formatName equals the card's size
     * name, and are null if none matches. Bleed percentage starts as 0f and is replaced by the
     * second flatMap.
     */
    private val details = persistedPostcard
        .firstOrError()
        .flatMap { postcard ->
            render(postcard).andThen(Singles.zip(
                pricesRepository.prices.firstOrError(),
                postcardSizeRepository.getPostcardSizeByName(postcard.postcardSizeName),
                imageUrl,
                recipients.firstOrError(),
                stampRepository.getStampUrl(postcard.front.selectedFormat)
            ) { priceInformations, postcardSize, renderedImage, recipients, stampUrl ->
                ProductDetails(
                    postcardId,
                    postcard.front is PostcardFront.Premade,
                    postcard.state == PostcardState.SENT,
                    renderedImage.value,
                    renderedImagePath,
                    stampUrl,
                    postcard.front.selectedFormat,
                    postcard.front is PostcardFront.UserMade,
                    postcardSize.labelResId,
                    postcardSize.displayName,
                    priceInformations
                        .firstOrNull { it.formatName == postcard.postcardSizeName.sizeName }
                        ?.totalPrice,
                    priceInformations.firstOrNull { it.formatName == postcard.postcardSizeName.sizeName }?.currency,
                    recipients, null, false, 0f
                )
            })
        }
        .flatMap { details ->
            postcardSizeRepository.getPostcardBleedPercentage(details.format)
                .map { details.copy(bleedPercentage = it) }
        }
        .observeOn(MainThreadScheduler.INSTANCE)

    override fun getProductDetails(): Single<ProductDetails> {
        return details
    }
}
