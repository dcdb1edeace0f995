/*
 * Stores and loads postcards in a Room-style database, turning domain Postcard objects into rows
 * across several tables and reading joined rows back through toPostcard. Every write clears all of
 * a postcard's rows for its UUID and inserts them again in one transaction, so a save replaces the
 * stored card as a whole. Reads and writes return RxJava types that subscribe and observe on the
 * io scheduler. Once markAsSent has moved a card to SENT, savePostcard refuses to overwrite it,
 * while updateState can still change the stored state.
 */
package se.zendeno.postcards.persistence

import app.support.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.UUID
import se.zendeno.postcards.data.Decoration
import se.zendeno.postcards.data.FontFamily
import se.zendeno.postcards.data.Postcard
import se.zendeno.postcards.data.PostcardFront
import se.zendeno.postcards.data.PostcardState
import se.zendeno.postcards.data.Sticker
import se.zendeno.postcards.persistence.entity.PersistedPostcard
import se.zendeno.postcards.persistence.entity.PersistedPostcardFront
import se.zendeno.postcards.persistence.entity.PersistedPostcardImage
import se.zendeno.postcards.persistence.entity.PersistedPostcardState
import se.zendeno.postcards.persistence.entity.PostcardRecipientRelation
import se.zendeno.postcards.persistence.entity.PostcardMapper.toPostcard
import se.zendeno.postcards.persistence.extensions.PersistedStickerConvertersKt.toDatabaseDecoration
import se.zendeno.postcards.persistence.extensions.PersistedStickerConvertersKt.toDatabaseEmojiSticker
import se.zendeno.postcards.persistence.extensions.ImageTransformMapper.toDatabaseImage
import se.zendeno.postcards.persistence.extensions.PostcardLayoutMapper.toDatabaseLayoutParams
import se.zendeno.postcards.persistence.extensions.PersistedStickerConvertersKt.toDatabaseTextSticker
import se.zendeno.postcards.persistence.extensions.EnumMappers.toPersistedCardSizeName
import se.zendeno.postcards.persistence.extensions.EnumMappers.toPersistedState

/**
 * The DAO fields are named differently from the database accessors they come from; each one's role
 * here follows from the rows this class passes to it, not from its name.
 */
class PostcardRepository(postcardsDatabase: PostcardsDatabase) {
    private val database = postcardsDatabase
    private val joinedPostcardDao = postcardsDatabase.postcardImageDao()
    private val postcardDao = postcardsDatabase.productDao()
    private val userMadeFrontDao = postcardsDatabase.addressDao()
    private val layoutDao = postcardsDatabase.postcardRecipientDao()
    private val textFieldDao = postcardsDatabase.cartDao()
    private val postcardIdDao = postcardsDatabase.recipientRelationsDao()
    private val pageDao = postcardsDatabase.recipientsDao()
    private val imageDao = postcardsDatabase.cardDao()
    private val textStickerDao = postcardsDatabase.orderDao()
    private val emojiStickerDao = postcardsDatabase.postcardDao()

    /**
     * Removes every row keyed by this UUID from the nine tables savePostcard writes to. Recipient,
     * decoration and sticker rows are matched by their postcard UUID column. Nested inside
     * savePostcard's transaction, it joins that transaction, so a failed insert afterwards also
     * undoes these deletes.
     */
    private fun deletePostcardData(uuid: UUID) {
        database.runInTransaction {
            postcardDao.deleteByUuid(uuid)
            userMadeFrontDao.deleteByUuid(uuid)
            layoutDao.deleteByUuid(uuid)
            textFieldDao.deleteByUuid(uuid)
            postcardIdDao.deleteByUuid(uuid)
            pageDao.deleteByPostcardUuid(uuid)
            imageDao.deleteByPostcardUuid(uuid)
            textStickerDao.deleteByPostcardUuid(uuid)
            emojiStickerDao.deleteByPostcardUuid(uuid)
        }
    }

    /**
     * Each decoration becomes a row in imageDao, and its sticker also gets a row in the
     * text-sticker or emoji-sticker table, keyed by the decoration's UUID. isForFrontSide tells
     * back-side rows from front-side ones. An empty map leads to three empty insertAll calls.
     */
    private fun saveStickerEntities(postcardUuid: UUID,
                                    decorations: Map<UUID, Decoration>,
                                    isForFrontSide: Boolean) {
        imageDao.insertAll(decorations.values.map {
            toDatabaseDecoration(it, postcardUuid, isForFrontSide)
        })

        textStickerDao.insertAll(
            decorations.filterValues { decoration -> decoration.sticker is Sticker.TextSticker }
                .map { (_, decoration) ->
                    toDatabaseTextSticker(decoration.sticker as Sticker.TextSticker,
                        decoration.uuid, postcardUuid, isForFrontSide)
                }
        )

        emojiStickerDao.insertAll(
            decorations.filterValues { decoration -> decoration.sticker is Sticker.EmojiSticker }
                .map { (_, decoration) ->
                    toDatabaseEmojiSticker(decoration.sticker as Sticker.EmojiSticker,
                        decoration.uuid, postcardUuid, isForFrontSide)
                }
        )
    }

    /**
     * The keys that pageDao.insertAll returns become the recipient side of each
     * PostcardRecipientRelation, so the relation rows point at whatever keys that insert reports.
     */
    private fun replacePostcardIds(postcardUuid: UUID, ids: Set<Long>) {
        val recipientIds = pageDao.insertAll(ids)
        val postcardRecipientRelations = recipientIds.map { recipientId ->
            PostcardRecipientRelation(postcardUuid, recipientId)
        }
        postcardIdDao.insertAll(postcardRecipientRelations)
    }

    fun deletePostcard(uuid: UUID) = Completable.fromAction {
        deletePostcardData(uuid)
    }.observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())

    /**
     * Emits a new count whenever the DAO's stream emits, with only IN_CART cards counted.
     */
    fun countInCart(): Observable<Int> = postcardDao.countByState(PersistedPostcardState.IN_CART)
        .toObservable()
        .observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())

    /**
     * If getById completes without a row, switchIfEmpty turns that into Optional.Empty, so callers
     * always get one value and never a completion with no item.
     */
    fun getPostcard(
        uuid: UUID,
        getFontByName: (String) -> FontFamily
    ): Single<Optional<Postcard>> = joinedPostcardDao.getById(uuid)
        .map<Optional<Postcard>> { Optional.Present(toPostcard(it, getFontByName)) }
        .switchIfEmpty(Single.just(Optional.Empty.INSTANCE as Optional<Postcard>))
        .observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())

    /**
     * Draft, cart and sent listings differ only in the state they filter by. Each emitted list is
     * fully mapped through toPostcard, with getFontByName resolving stored font names.
     */
    fun getDraftPostcards(
        getFontByName: (String) -> FontFamily
    ): Observable<List<Postcard>> = joinedPostcardDao.getByState(PersistedPostcardState.DRAFT)
        .toObservable()
        .map { list -> list.map { toPostcard(it, getFontByName) } }
        .observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())

    fun getCartPostcards(
        getFontByName: (String) -> FontFamily
    ): Observable<List<Postcard>> = joinedPostcardDao.getByState(PersistedPostcardState.IN_CART)
        .toObservable()
        .map { list -> list.map { toPostcard(it, getFontByName) } }
        .observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())

    fun getSentPostcards(
        getFontByName: (String) -> FontFamily
    ): Observable<List<Postcard>> = joinedPostcardDao.getByState(PersistedPostcardState.SENT)
        .toObservable()
        .map { list -> list.map { toPostcard(it, getFontByName) } }
        .observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())

    /**
     * The state check runs inside fromAction, so a SENT card makes the Completable fail with
     * IllegalArgumentException before anything is deleted.
     */
    fun savePostcard(postcard: Postcard): Completable = Completable.fromAction {
        database.runInTransaction {
            require(postcard.state != PostcardState.SENT) {
                "Shouldn't update a sent postcard"
            }

            // The delete comes first so that UUIDs, recipients or decorations dropped since the
            // last save leave no stale rows behind.
            deletePostcardData(postcard.uuid)
            replacePostcardIds(postcard.uuid, postcard.back.recipients)
            saveStickerEntities(postcard.uuid, postcard.back.decorations, false)

            // A premade front stores only premadeId on the postcard row. A user-made front also
            // writes the front, layout, front-side sticker and image rows. Date() stamps each save
            // with the current time.
            when (val front = postcard.front) {
                is PostcardFront.Premade -> {
                    postcardDao.insertPostcard(
                        PersistedPostcard(
                            postcard.uuid,
                            toPersistedState(postcard.state), null,
                            front.selectedFormat,
                            front.premadeId,
                            toPersistedCardSizeName(postcard.postcardSizeName), Date()
                        )
                    )
                }
                is PostcardFront.UserMade -> {
                    postcardDao.insertPostcard(
                        PersistedPostcard(
                            postcard.uuid,
                            toPersistedState(postcard.state), null,
                            front.selectedFormat, null,
                            toPersistedCardSizeName(postcard.postcardSizeName), Date()
                        )
                    )
                    userMadeFrontDao.insert(
                        PersistedPostcardFront(
                            postcard.uuid,
                            front.selectedLayoutId,
                            front.selectedFrameUri,
                            front.customFrame
                        )
                    )
                    // getValue throws NoSuchElementException if selectedLayoutId is missing from
                    // layouts, and that fails the Completable and rolls the transaction back.
                    val selectedLayout = front.layouts.getValue(front.selectedLayoutId)
                    layoutDao.insertAll(toDatabaseLayoutParams(selectedLayout, postcard.uuid))

                    saveStickerEntities(postcard.uuid, front.decorations, true)

                    // An image slot is kept only if its index is below the layout's slotCount, its
                    // URI is not empty and a transform exists for that index. For example, with
                    // slotCount 2 and images at indexes 0, 1 and 2, index 2 is dropped. Index 1 is
                    // also dropped if its URI is "" or it has no transform. The `!!` cannot fail
                    // because containsKey was checked just before.
                    val selectedImageCount = selectedLayout.slotCount
                    val selectedPostcardTransforms = front.selectedImages.transforms.getTransformsForLayout(front.selectedLayoutId)
                        ?: emptyMap()
                    textFieldDao.insertAll(
                        front.selectedImages.images.mapNotNull { (index, imageUri) ->
                            if (index >= selectedImageCount || imageUri.isEmpty() ||
                                !selectedPostcardTransforms.containsKey(index)
                            ) return@mapNotNull null

                            PersistedPostcardImage(
                                postcard.uuid,
                                index,
                                imageUri,
                                toDatabaseImage(selectedPostcardTransforms[index]!!)
                            )
                        }
                    )
                }
            }
        }
    }.observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())

    /**
     * All cards change in one transaction, so a failure partway leaves none of them marked as
     * sent.
     */
    fun markAsSent(postcards: Collection<Postcard>): Completable = Completable.fromAction {
        database.runInTransaction {
            postcards.forEach { postcard ->
                postcardDao.setPostcardState(postcard.uuid, PersistedPostcardState.SENT)
                // The relation rows are deleted and replaced by a direct link, so the recipients
                // the card was sent to stay attached after savePostcard can no longer run for it.
                postcardIdDao.deleteByUuid(postcard.uuid)
                // Each recipient is copied with its first field set to null and its second field
                // set to this postcard's UUID, keeping all address fields. deletePostcardData's
                // deleteByPostcardUuid later finds these rows through that UUID.
                pageDao.updateAll(
                    pageDao.findAllByIds(postcard.back.recipients.toList())
                        .map { recipient ->
                            recipient.copy(null, postcard.uuid, recipient.name, recipient.nameCo,
                                recipient.streetAddress, recipient.postalCode, recipient.city, recipient.countryIsoCode)
                        }
                )
            }
        }
    }.observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())

    /**
     * Unlike savePostcard, this has no guard on the current or target state, so it can move a card
     * into or out of SENT.
     */
    fun updateState(uuid: UUID, state: PostcardState): Completable = Completable.fromAction {
        database.runInTransaction {
            postcardDao.updateState(uuid, toPersistedState(state))
        }
    }
        .observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())
}
