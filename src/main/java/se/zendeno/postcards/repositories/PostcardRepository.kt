/*
 * Links postcard storage to the font, image and render stores, so a card's database row, image
 * files and preview renders are copied or deleted together. Database reads resolve fonts through a
 * callback that force-unwraps the font lookup, so a missing font throws. Draft and sent-card lists
 * fetch image metadata for premade designs in one batch keyed by premade id, while user-made cards
 * point at a local preview file. Copy and delete merge database work with image and render work
 * subscribed on the io scheduler.
 */
package se.zendeno.postcards.repositories

import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import se.zendeno.postcards.data.Decoration
import se.zendeno.postcards.data.Postcard
import se.zendeno.postcards.data.PostcardDraft
import se.zendeno.postcards.data.PostcardFront
import se.zendeno.postcards.data.PostcardState
import se.zendeno.postcards.data.SentPostcard
import se.zendeno.postcards.data.copy
import se.zendeno.postcards.data.toDraft

/**
 * Repository class for handling Postcard manipulation with persistence
 * and rendering.
 */
class PostcardRepository(
	private val postcardDatabaseManager: se.zendeno.postcards.persistence.PostcardRepository,
	private val fontsRepository: FontRepository,
	private val imageRepository: ImageBankRepository,
	private val renderRepository: RenderRepository,
) {

	/**
	 * Copy a set of decorations to a new set with new ids.
	 */
	private fun copyWithNewIds(decorations: Map<UUID, Decoration>): Map<UUID, Decoration> =
		decorations
			.mapValues { it.value.copy(uuid = UUID.randomUUID()) }

	/**
	 * Mark a postcard as in cart
	 */
	fun addToCart(uuid: UUID): Completable =
		postcardDatabaseManager.updateState(uuid, PostcardState.IN_CART)

	/**
	 * Make a copy of a postcard and store it as an draft.
	 */
	fun saveDraftCopy(uuid: UUID) =
		postcardDatabaseManager.getPostcard(uuid) { fontsRepository.findFont(it)!! }
			.flatMap {
				/*
				 * Generate new ids for the copied postcard, front and back.
				 */
				val postcardId = UUID.randomUUID()
				// The lookup result is force-unwrapped, so copying an id with no stored postcard
				// throws inside flatMap and the returned Single errors.
				val postcard = it.getValue()!!
				val front = postcard.front
				// Stays null for user-made fronts; only a premade front sets it, and it is
				// returned to the caller beside the new id.
				var postcardThumb: String? = null
				// Each of the two when branches below assigns this before it is read.
				lateinit var copyFront: PostcardFront
				when (front) {
					is PostcardFront.UserMade -> {
						/*
						 * Reconstruct map of images containing new id.
						 */
						val images = front.selectedImages.images
							.mapValues { image ->
								image.value.replace(uuid.toString(), postcardId.toString())
							}
						// Image paths get the old id text replaced by the new one, e.g. a path
						// containing the old uuid now names the new uuid. Decorations also get
						// fresh ids, so the copy shares no decoration id with the original.
						copyFront = front.copy(
							selectedImages = front.selectedImages.copy(images = images),
							decorations = copyWithNewIds(front.decorations)
						)
					}
					is PostcardFront.Premade -> {
						copyFront = front.copy()
						// A premade front is copied unchanged, and its premade id becomes the
						// thumbnail key handed back to the caller.
						postcardThumb = front.premadeId
					}
				}

				// The back keeps its content but its recipients are emptied, so the draft copy
				// starts with no recipients.
				val copyBack = postcard.back.copy(
					recipients = setOf(),
					decorations = copyWithNewIds(postcard.back.decorations)
				)

				// The copy is always stored as DRAFT, whatever state the source was in, for
				// example IN_CART.
				val copy = postcard.copy(
					uuid = postcardId,
					front = copyFront,
					back = copyBack,
					state = PostcardState.DRAFT,
					postcardSizeName = postcard.postcardSizeName
				)

				// The save and the image copy run merged, and the Pair of new id and premade id,
				// or null, is emitted only after both complete.
				postcardDatabaseManager.savePostcard(copy)
					.mergeWith(
						imageRepository.copyImages(uuid, postcardId)
							.subscribeOn(Schedulers.io())
					)
					.andThen(Single.just(Pair(postcardId, postcardThumb)))
			}

	/**
	 * Delete a postcard together with its renders and images.
	 */
	fun deletePostcard(uuid: UUID): Completable {
		// Renders, images and the database row are deleted in parallel; an error in any one ends
		// the merged Completable with that error.
		val deleteRenders = renderRepository.deleteRenders(uuid)
			.subscribeOn(Schedulers.io())
		val deleteImages = imageRepository.deletePostcardImages(uuid)
			.subscribeOn(Schedulers.io())
		return postcardDatabaseManager.deletePostcard(uuid)
			.mergeWith(deleteRenders)
			.mergeWith(deleteImages)
	}

	/**
	 * Observe the number of cards in cart.
	 */
	fun observeCount() = postcardDatabaseManager.countInCart()

	/**
	 * Observe a single Postcard card.
	 */
	fun observeCard(uuid: UUID): Single<app.support.Optional<Postcard>> =
		postcardDatabaseManager.getPostcard(uuid) { fontsRepository.findFont(it)!! }

	/**
	 * Observe all drafts with images
	 */
	fun observeDraftsWithImages(): Observable<List<PostcardDraft>> =

		/*
		 * Wrap preview updates to trigger rebuild of the list
		 */
		Observable.combineLatest(
			postcardDatabaseManager.getDraftPostcards { fontsRepository.findFont(it)!! },
			renderRepository
				.observePreviewUpdates()
				.startWith(Unit)
				.observeOn(Schedulers.io()),
			{ drafts, _ -> drafts }
		)
			.flatMap { drafts ->
				val premadeIds = drafts
					.asSequence()
					.filter { it.front is PostcardFront.Premade }
					.map { (it.front as PostcardFront.Premade).premadeId }
					.toSet()

				// The list is rebuilt whenever drafts change or a preview update arrives;
				// startWith(Unit) makes the first list emit before any update.
				imageRepository.findImages(premadeIds).map { metadata ->

					drafts.map { card ->
						when (val design = card.front) {
							is PostcardFront.UserMade -> {
								// User-made thumbnails come from the local preview file, so they
								// need no metadata lookup.
								val thumb = Uri.fromFile(renderRepository.previewImageFile(card.uuid))
								card.toDraft(thumb.toString())
							}
							is PostcardFront.Premade ->
								card.toDraft(metadata[design.premadeId]?.thumbnailUrl)
							else -> throw NoWhenBranchMatchedException()
						}
					}.filter {
						// Drafts with a null or blank thumbnail are dropped, e.g. a premade draft
						// whose id has no metadata entry gets null here.
						it.thumbnailUrl?.isNotBlank() ?: false
					}
				}
			}
			.subscribeOn(Schedulers.io())

	/**
	 * Observe all drafts
	 */
	fun observeDrafts(): Observable<List<Postcard>> =
		postcardDatabaseManager
			.getCartPostcards { fontsRepository.findFont(it)!! }
			.subscribeOn(Schedulers.io())

	/**
	 * Observe all cards as summaries
	 */
	fun observeCardSummaries(): Observable<List<SentPostcard>> =
		postcardDatabaseManager.getSentPostcards { fontsRepository.findFont(it)!! }
			.flatMap { postcards ->
				val ids = postcards
					.asSequence()
					.filter { it.front is PostcardFront.Premade }
					.map { (it.front as PostcardFront.Premade).premadeId }
					.toSet()

				// Unlike the draft list, nothing is filtered here, so summaries with a null
				// thumbnail are kept.
				imageRepository.findImages(ids).map { metadata ->
					postcards.map { card ->
						when (val design = card.front) {
							is PostcardFront.UserMade -> {
								// User-made summaries carry no premade id and use the local
								// preview file as their thumbnail.
								SentPostcard(
									card.uuid,
									design.selectedFormat,
									null,
									Uri.fromFile(
										renderRepository.previewImageFile(card.uuid)
									).toString(),
									card.date,
									card.back.recipients.size,
									0f
								)
							}
							is PostcardFront.Premade -> {
								// The thumbnail is null when the metadata has no entry for this
								// premade id.
								SentPostcard(
									card.uuid,
									design.selectedFormat,
									design.premadeId,
									metadata[design.premadeId]?.thumbnailUrl,
									card.date,
									card.back.recipients.size,
									0f
								)
							}
							else -> throw NoWhenBranchMatchedException()
						}
					}
				}
			}
			.subscribeOn(Schedulers.io())

	/**
	 * Save a collection of postcards at once.
	 */
	fun saveAll(postcards: Collection<Postcard>): Completable =
		postcardDatabaseManager.markAsSent(postcards)

	/**
	 * Save a single postcard
	 */
	fun save(postcard: Postcard): Completable =
		postcardDatabaseManager.savePostcard(postcard)

	/**
	 * Put a postcard back in drafts.
	 */
	fun restoreDraft(uuid: UUID) =
		postcardDatabaseManager.updateState(uuid, PostcardState.DRAFT)
}
