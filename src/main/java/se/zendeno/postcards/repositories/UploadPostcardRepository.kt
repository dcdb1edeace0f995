/*
 * Submits a postcard to the backend. An Order flows through the chain, and each network step maps
 * its response into a new Order that carries the image URLs gathered so far. A remote flag, read
 * separately in both upload steps, switches between two upload APIs. Each stage reports errors
 * through ErrorReporting and still passes them on, so the returned Single fails at the first
 * failing step.
 */
package se.zendeno.postcards.repositories

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import se.zendeno.postcards.common.extensions.unwrapApiResponse
import se.zendeno.postcards.common.util.ErrorReporting
import se.zendeno.postcards.data.Order
import se.zendeno.postcards.data.Postcard
import se.zendeno.postcards.data.PostcardFront
import se.zendeno.postcards.data.copy
import se.zendeno.postcards.data.toOrder
import se.zendeno.postcards.network.postcardsapi.CartRepository
import se.zendeno.postcards.network.postcardsapi.PostcardImageRepository
import se.zendeno.postcards.network.postcardsapi.PostcardRepository
import se.zendeno.postcards.network.postcardsapi.PostcardUploadService
import timber.log.Timber

class UploadPostcardRepository(
    private val renderRepository: RenderRepository,
    private val imageApiService: PostcardImageRepository,
    private val oldUploadImagesApiService: PostcardRepository,
    private val uploadImagesApiService: PostcardUploadService,
    private val remoteConfigRepository: RemoteMessageRepository,
    private val cartApiService: CartRepository,
    private val recipientsRepository: RecipientRepository,
    private val countryRepository: CountryRepository,
    private val userInformationRepository: UserInformationRepository,
    private val postcardSizeRepository: PostcardSizeRepository
) {

    /**
     * Steps run strictly in sequence: render files locally, create or select the front, upload the
     * back against that order's postcardId, then add to the cart. Each step needs the files or ids
     * produced by the one before it.
     */
    fun submitPostcard(postcard: Postcard, oldCartId: String?, oldPostcardId: String?): Single<Order> {
        // andThen subscribes to prepareFront only after rendering completes, because the uploads
        // read the rendered files. prepareFront itself is called here, while the chain is
        // assembled.
        return render(postcard)
            .andThen(prepareFront(postcard, oldCartId, oldPostcardId))
            .flatMap { uploadFrontImage(postcard, it) }
            .flatMap { addCardToCart(postcard, it) }
    }

    /**
     * A render error is reported and ends the submission before any upload starts.
     */
    private fun render(postcard: Postcard): Completable {
        return renderRepository
            .renderBack(postcard)
            .andThen(renderFrontPreview(postcard))
            .doOnComplete { Timber.d("Finished rendering") }
            .doOnError(ErrorReporting::onRxError)
    }

    private fun renderFrontPreview(postcard: Postcard): Completable {
        // Premade fronts have nothing to render locally. Only user-made fronts produce front image
        // files for upload.
        val hasFrontToRender = (postcard.front is PostcardFront.UserMade)
        return if (hasFrontToRender) {
            // The front is rendered before its preview.
            renderRepository.renderFront(postcard).andThen(renderRepository.renderFrontPreview(postcard))
        } else {
            Completable.complete()
        }
    }

    /**
     * A premade front with no existing card gets its ids from the selection response. A user-made
     * front always uploads its rendered file, passing the old ids along. Any other case reuses
     * both old ids, which must then be non-null, or !! throws while the chain is still being
     * assembled.
     */
    private fun prepareFront(postcard: Postcard, shoppingCartId: String?, backendCardId: String?): Single<Order> {
        val maybeUploadFrontImage = when {
            // A premade front is selected only when no backend card exists yet. With an existing
            // card it falls to the else branch, which reuses the ids.
            postcard.front is PostcardFront.Premade && backendCardId == null ->
                selectPremadeFront(postcard.front as PostcardFront.Premade, shoppingCartId)
            postcard.front is PostcardFront.UserMade ->
                uploadCustomFront(postcard, shoppingCartId, backendCardId)
            else -> Single.just(Order(shoppingCartId!!, backendCardId!!, null, null, 12, null))
        }

        return maybeUploadFrontImage
            .doOnSuccess { Timber.d("Finished uploading or selecting front") }
            .doOnError(ErrorReporting::onRxError)
    }

    /**
     * The copy sets frontImageUrl from the selection response's imageUrl, so later steps can carry
     * it on.
     */
    private fun selectPremadeFront(design: PostcardFront.Premade, oldCartId: String?) =
        imageApiService
            .selectImage(design.premadeId, oldCartId)
            .unwrapApiResponse()
            .map { it.toOrder().copy(frontImageUrl = it.imageUrl) }

    /**
     * Reads the user info once with firstOrError, because the old API takes its language; the new
     * API call does not use it. Both paths upload the same rendered front file and map the
     * response into an order carrying its image URL.
     */
    private fun uploadCustomFront(
        postcard: Postcard,
        oldCartId: String?,
        oldPostcardId: String?
    ) = userInformationRepository.getUserInfo()
        .firstOrError()
        .flatMap { userInformation ->
            // The remote flag selects the old upload API
            val response = if (remoteConfigRepository.isRemoteFlagEnabled()) {
                oldUploadImagesApiService.uploadPostcard(
                    oldCartId,
                    oldPostcardId,
                    renderRepository.frontImageFile(postcard.uuid),
                    userInformation.language
                )
            } else {
                uploadImagesApiService.uploadFrontImage(
                    oldCartId,
                    oldPostcardId,
                    renderRepository.frontImageFile(postcard.uuid)
                )
            }
            response.unwrapApiResponse()
                .map { it.toOrder().copy(frontImageUrl = it.imageUrl) }
        }

    /**
     * Uploads the rendered back file against order.postcardId, so it needs the order from the
     * front step. In the old API's branch the upload does not use the flag's response data for the
     * order.
     */
    private fun uploadFrontImage(
        postcard: Postcard,
        order: Order
    ) = userInformationRepository.getUserInfo()
        .firstOrError()
        .flatMap { userInformation ->
            // The remote flag selects the old upload API
            if (remoteConfigRepository.isRemoteFlagEnabled()) {
                // The old API's back upload returns no order data, so the incoming order passes
                // through unchanged.
                oldUploadImagesApiService.uploadBackText(
                    order.postcardId,
                    renderRepository.backImageFile(postcard.uuid),
                    userInformation.language
                ).toSingle { order }
            } else {
                // backImageUrl comes from this response and frontImageUrl from the incoming order,
                // so the result holds both image URLs.
                uploadImagesApiService
                    .uploadBackImage(order.postcardId, renderRepository.backImageFile(postcard.uuid))
                    .unwrapApiResponse()
                    .map { it.toOrder().copy(backImageUrl = it.imageUrl, frontImageUrl = order.frontImageUrl) }
            }
        }
        .doOnError(ErrorReporting::onRxError)

    /**
     * Looks up the card's size and its recipients, and maps each recipient to an address with the
     * country name that getCountryNameInEnglish gives for the current locale's language. It then
     * posts one cart item and returns the incoming order unchanged once the cart call completes.
     */
    private fun addCardToCart(postcard: Postcard, order: Order): Single<Order> {
        val observePostcardSizes =
            postcardSizeRepository
                .getPostcardSizes()
                .map { sizes -> sizes.first { it.name == postcard.postcardSizeName } }

        // combineLatest emits only after both sources have emitted, and firstOrError takes only
        // that first pair, so later size or recipient updates cannot add the card again.
        val buildAddresses = Observables.combineLatest(
            observePostcardSizes,
            recipientsRepository.getRecipientsByIds(postcard.back.recipients)
        )
            .firstOrError()
            .flatMapCompletable { (postcardSize, recipients) ->
                val addresses = recipients.map { recipient ->
                    AddressMappingKt.toAddress(recipient,
                        countryRepository.getCountryNameInEnglish(
                            userInformationRepository.currentLocale.language,
                            recipient.country.countryCode
                        )
                    )
                }

                return@flatMapCompletable cartApiService.addItemToCart(
                    order.shoppingCartId,
                    order.postcardId,
                    postcardSize.id,
                    postcardSize.isA51,
                    addresses
                )
            }
        // toSingleDefault turns the cart call's completion into the order from the upload steps,
        // so callers receive the ids that were added.
        return buildAddresses
            .doOnComplete { Timber.d("Added card to cart, uuid %s", postcard.uuid) }
            .toSingleDefault(order)
            .doOnError(ErrorReporting::onRxError)
    }
}
