/*
 * Sets up the create-postcard flow's starting state and imports a photo into it. At construction
 * it builds a Completable from the stored card with postcardId. A stored card with a premade or
 * user-made front is restored into the state holder as an edit. If there is no stored card, a
 * fresh state is started from the optional premade card. clear() hands that Completable to the
 * caller, whose subscription runs the chain. loadPhoto first picks a postcard format from the
 * image's aspect ratio on the IO dispatcher, then copies the image into the repository and selects
 * the copy as the front.
 */
package se.zendeno.postcards.createpostcardflow.initstate

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import app.support.Optional
import com.melsanor.apputils.rxjava.util.MainThreadScheduler
import com.melsanor.apputils.rxjava.util.NoOpCallbacks
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import se.zendeno.postcards.common.util.ErrorReporting
import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowState
import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowStateHolder
import se.zendeno.postcards.createpostcardflow.FrontCreationState
import se.zendeno.postcards.createpostcardflow.FrontsidePresenter
import se.zendeno.postcards.createpostcardflow.selectFormat
import se.zendeno.postcards.createpostcardflow.selectImage
import se.zendeno.postcards.data.CardCategory
import se.zendeno.postcards.data.PostcardFormat
import se.zendeno.postcards.data.PostcardFront
import se.zendeno.postcards.repositories.ImageBankRepository
import se.zendeno.postcards.repositories.PostcardRepository
import se.zendeno.postcards.util.AnalyticsTracker

class InitStateModelImpl(
    private val postcardId: UUID,
    premadeCardId: String?,
    postcardsRepository: PostcardRepository,
    private val stateHolder: CreatePostcardFlowStateHolder,
    private val imageRepository: ImageBankRepository,
    private val context: Context,
    private val mutableUserMadeFrontsideStateHolder: dagger.Lazy<FrontsidePresenter>
) : PhotoSource {

    /**
     * Assigned in init. It is declared first, but property initialisers and init run in text
     * order, so premadeCard is ready before the fresh path below reads it.
     */
    private val initState: Completable
    /**
     * With no id this is an immediate Optional.Empty. Otherwise the looked-up card is wrapped in
     * Present and delivered on the main thread.
     */
    private val premadeCard: Single<Optional<CardCategory.PremadeCardCategory.PremadeCard>> = if (premadeCardId == null) {
        Single.just(Optional.Empty.INSTANCE as Optional<CardCategory.PremadeCardCategory.PremadeCard>)
    } else {
        getPremadeCard(premadeCardId)
            .map(PremadeCardMapper)
            .observeOn(MainThreadScheduler.INSTANCE)
    }

    init {
        // The stored card is observed on the IO scheduler and completion is delivered on the main
        // thread. The fresh path's setState also runs on the main thread, because premadeCard
        // observes on it.
        initState = postcardsRepository.observeCard(postcardId).flatMapCompletable { cardOptional ->
            if (cardOptional !is Optional.Present<*>) {
                AnalyticsTracker.INSTANCE.trackCardCreated(postcardId)
            }

            // A null value takes the fresh path below.
            val postcard = cardOptional.value
            if (postcard != null) {
                // edit path
                when (val front = postcard.front) {
                    is PostcardFront.Premade -> {
                        // The stored front keeps only the premade id. The card is fetched again
                        // and copied into a new PremadeCard before the state is set with true,
                        // where the fresh path passes false.
                        getPremadeCard(front.premadeId)
                            .doOnSuccess { card ->
                                val creationState = FrontCreationState.Premade(
                                    CardCategory.PremadeCardCategory.PremadeCard(
                                        card.id,
                                        card.imageUrl,
                                        card.thumbnailUrl,
                                        card.format
                                    )
                                )
                                stateHolder.setState(
                                    true,
                                    CreatePostcardFlowState(
                                        creationState,
                                        postcard.back,
                                        postcard.postcardSizeName, false,
                                        postcard.state
                                    )
                                )
                            }
                            .ignoreElement()
                    }
                    is PostcardFront.UserMade -> {
                        // fromAction defers setState until the Completable is subscribed.
                        val creationState = FrontCreationState.UserMade(front, true, 0, null)
                        Completable.fromAction {
                            stateHolder.setState(
                                true,
                                CreatePostcardFlowState(
                                    creationState,
                                    postcard.back,
                                    postcard.postcardSizeName, false,
                                    postcard.state
                                )
                            )
                        }
                    }
                    else -> Completable.complete()
                }
            } else {
                // fresh path
                premadeCard
                    .doOnSuccess { card ->
                        val frontState = when {
                            // A Present card starts a premade front; Empty, from a missing id,
                            // starts a blank user-made front.
                            card is Optional.Present<*> -> FrontCreationState.Premade(card.value)
                            else -> FrontCreationState.UserMade()
                        }
                        // A fresh card has no back, size name or stored card state yet, so those
                        // arguments are null.
                        stateHolder.setState(
                            false,
                            CreatePostcardFlowState(frontState, null, null, false, null, 30, null)
                        )
                    }
                    .ignoreElement()
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.INSTANCE)
    }

    /**
     * Clears nothing itself: it returns the Completable built in init, whose steps run when the
     * caller subscribes.
     */
    override fun clear(): Completable {
        return initState
    }

    private fun getPremadeCard(premadeCardId: String): Single<CardCategory.PremadeCardCategory.PremadeCard> {
        // Takes the repository's first match; if the stream ends with no match, the Single fails
        // with NoSuchElementException.
        return imageRepository.findImage(premadeCardId).firstOrError()
    }

    private fun applyFormatFromImage(imageUri: Uri) {
        // pick the postcard format from the aspect ratio of the imported image
        val ins = context.contentResolver.openInputStream(imageUri)
        val options = BitmapFactory.Options()
        // Only the bounds are decoded, filling outWidth and outHeight without allocating pixel
        // memory.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeStream(ins, null, options)
        // On a decode error BitmapFactory sets both to -1, which gives a ratio of 1 below and so
        // SQUARE.
        val imageHeight = options.outHeight.toFloat()
        val imageWidth = options.outWidth.toFloat()

        when {
            // Portrait needs the height to be at least 1.45 times the width, e.g. 1000 wide by
            // 1500 tall gives 1.5.
            imageHeight > imageWidth && (imageHeight / imageWidth) >= 1.45 -> {
                // dagger.Lazy creates the presenter on the first get and returns that same one
                // afterwards.
                mutableUserMadeFrontsideStateHolder.get().selectFormat(
                    PostcardFormat.RECTANGULAR_PORTRAIT
                )
            }
            (imageHeight.coerceAtLeast(imageWidth) / imageHeight.coerceAtMost(imageWidth)) <= 1.08 -> {
                mutableUserMadeFrontsideStateHolder.get().selectFormat(
                    PostcardFormat.SQUARE
                )
            }
            else -> {
                mutableUserMadeFrontsideStateHolder.get().selectFormat(
                    PostcardFormat.RECTANGULAR_LANDSCAPE
                )
            }
        }
    }

    private fun moveImportedImage(
        imageUri: Uri
    ): Completable {
        // Saves a copy under this postcard's id on IO, then selects the returned uri as the front
        // on the main thread with isImported false.
        return imageRepository.saveImageFromUri(postcardId, imageUri)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { uri ->
                updateFrontside(uri.toString(), false)
            }
            .ignoreElement()
    }

    private fun updateFrontside(imageUri: String, isImported: Boolean) {
        mutableUserMadeFrontsideStateHolder.get().selectImage(imageUri, isImported)
    }

    override suspend fun loadPhoto(imageUri: Uri) {
        // Format detection reads the image, so it runs on the IO dispatcher and finishes before
        // the copy starts.
        withContext(Dispatchers.IO) {
            applyFormatFromImage(imageUri)
        }
        // loadPhoto returns once the copy is subscribed, not when it finishes. Success is ignored
        // and errors go to ErrorReportingConsumer.
        moveImportedImage(
            imageUri = imageUri
        )
            .subscribe(
                NoOpCallbacks.INSTANCE,
                ErrorReportingConsumer(ErrorReporting)
            )
    }
}
