package se.zendeno.postcards.persistence

import app.support.Optional
import app.support.Optional.Companion.toOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import se.zendeno.postcards.data.Decoration
import se.zendeno.postcards.data.FontFamily
import se.zendeno.postcards.data.Postcard
import se.zendeno.postcards.data.PostcardDesign
import se.zendeno.postcards.data.PostcardState
import se.zendeno.postcards.data.Sticker
import se.zendeno.postcards.persistence.entity.PersistedPostcard
import se.zendeno.postcards.persistence.entity.PersistedPostcardFront
import se.zendeno.postcards.persistence.entity.PersistedPostcardImage
import se.zendeno.postcards.persistence.entity.PersistedPostcardState
import se.zendeno.postcards.persistence.entity.PostcardRecipientRelation
import se.zendeno.postcards.persistence.entity.toPostcard
import se.zendeno.postcards.persistence.extensions.toDatabaseDecoration
import se.zendeno.postcards.persistence.extensions.toDatabaseEmojiSticker
import se.zendeno.postcards.persistence.extensions.toDatabaseImageTransform
import se.zendeno.postcards.persistence.extensions.toDatabaseLayoutParams
import se.zendeno.postcards.persistence.extensions.toDatabaseTextSticker
import se.zendeno.postcards.persistence.extensions.toPersistedCardSizeName
import se.zendeno.postcards.persistence.extensions.toPersistedState

class PostcardRepository(postcardsDatabase: PostcardsDatabase) {
    private val database = postcardsDatabase
    private val joinedPostcardDao = postcardsDatabase.postcardImageDao
    private val postcardDao = postcardsDatabase.productDao
    private val userMadeFrontDao = postcardsDatabase.addressDao
    private val layoutDao = postcardsDatabase.postcardRecipientDao
    private val textFieldDao = postcardsDatabase.cartDao
    private val postcardIdDao = postcardsDatabase.recipientRelationsDao
    private val pageDao = postcardsDatabase.recipientsDao
    private val imageDao = postcardsDatabase.cardDao
    private val textStickerDao = postcardsDatabase.orderDao
    private val emojiStickerDao = postcardsDatabase.postcardDao

    private fun deletePostcardData(uuid: UUID) {
        database.runInTransaction {
            postcardDao.deleteByUuid(uuid)
            userMadeFrontDao.deleteByUuid(uuid)
            layoutDao.deleteByUuid(uuid)
            textFieldDao.deleteByPostcardUuid(uuid)
            postcardIdDao.deleteByUuid(uuid)
            pageDao.deleteByPostcardUuid(uuid)
            imageDao.deleteByPostcardUuid(uuid)
            textStickerDao.deleteByPostcardUuid(uuid)
            emojiStickerDao.deleteByPostcardUuid(uuid)
        }
    }

    private fun saveStickerEntities(postcardUuid: UUID,
                                    decorations: Map<UUID, Decoration>,
                                    isForFrontSide: Boolean) {
        imageDao.insertAll(decorations.values.map {
            it.toDatabaseDecoration(postcardUuid, isForFrontSide)
        })

        textStickerDao.insertAll(
            decorations.filterValues { decoration -> decoration.sticker is Sticker.TextSticker }
                .map { (_, decoration) ->
                    (decoration.sticker as Sticker.TextSticker)
                        .toDatabaseTextSticker(decoration.uuid, postcardUuid, isForFrontSide)
                }
        )

        emojiStickerDao.insertAll(
            decorations.filterValues { decoration -> decoration.sticker is Sticker.EmojiSticker }
                .map { (_, decoration) ->
                    (decoration.sticker as Sticker.EmojiSticker)
                        .toDatabaseEmojiSticker(decoration.uuid, postcardUuid, isForFrontSide)
                }
        )
    }

    private fun replacePostcardIds(postcardUuid: UUID, ids: Set<Long>) {
        val recipientIds = pageDao.insertAll(ids)
        val postcardRecipientRelations = recipientIds.map { recipientId ->
            PostcardRecipientRelation(postcardUuid = postcardUuid, recipientId = recipientId)
        }
        postcardIdDao.insertAll(postcardRecipientRelations)
    }

    fun deletePostcard(uuid: UUID) = Completable.fromAction {
        deletePostcardData(uuid)
    }.observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())

    fun countInCart(): Observable<Int> = postcardDao.countByState(PersistedPostcardState.IN_CART)
        .toObservable()
        .observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())

    fun getPostcard(
        uuid: UUID,
        getFontByName: (String) -> FontFamily
    ): Single<Optional<Postcard>> = joinedPostcardDao.getById(uuid)
        .map { it.toPostcard(getFontByName).toOptional() }
        .switchIfEmpty(Single.just(Optional.Empty))
        .observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())

    fun getDraftPostcards(
        getFontByName: (String) -> FontFamily
    ): Observable<List<Postcard?>> = joinedPostcardDao.getByState(PersistedPostcardState.DRAFT)
        .toObservable()
        .map { list -> list.map { it.toPostcard(getFontByName) } }
        .observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())

    fun getCartPostcards(
        getFontByName: (String) -> FontFamily
    ): Observable<List<Postcard?>> = joinedPostcardDao.getByState(PersistedPostcardState.IN_CART)
        .toObservable()
        .map { list -> list.map { it.toPostcard(getFontByName) } }
        .observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())

    fun getSentPostcards(
        getFontByName: (String) -> FontFamily
    ): Observable<List<Postcard?>> = joinedPostcardDao.getByState(PersistedPostcardState.SENT)
        .toObservable()
        .map { list -> list.map { it.toPostcard(getFontByName) } }
        .observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())

    fun savePostcard(postcard: Postcard): Completable = Completable.fromAction {
        database.runInTransaction {
            require(postcard.state != PostcardState.SENT) {
                "Shouldn't update a sent postcard"
            }

            deletePostcardData(postcard.uuid)
            replacePostcardIds(postcard.uuid, postcard.back.postcardIds)
            saveStickerEntities(postcard.uuid, postcard.back.decorations, false)

            when (val front = postcard.front) {
                is PostcardDesign.Premade -> {
                    postcardDao.insert(
                        PersistedPostcard(
                            uuid = postcard.uuid,
                            state = postcard.state.toPersistedState(),
                            format = front.selectedFormat,
                            premadeFront = front.premadeId,
                            cardSizeName = postcard.postcardSizeName.toPersistedCardSizeName()
                        )
                    )
                }
                is PostcardDesign.UserMade -> {
                    postcardDao.insert(
                        PersistedPostcard(
                            uuid = postcard.uuid,
                            state = postcard.state.toPersistedState(),
                            format = front.selectedFormat,
                            cardSizeName = postcard.postcardSizeName.toPersistedCardSizeName()
                        )
                    )
                    userMadeFrontDao.insert(
                        PersistedPostcardFront(
                            postcardUuid = postcard.uuid,
                            selectedLayoutId = front.selectedLayoutId,
                            selectedFrameUri = front.selectedFrameUri,
                            customFrame = front.customFrame
                        )
                    )
                    val selectedLayout = front.layouts.getValue(front.selectedLayoutId)
                    layoutDao.insert(selectedLayout.toDatabaseLayoutParams(postcardUuid = postcard.uuid))

                    saveStickerEntities(postcard.uuid, front.decorations, true)

                    val selectedImageCount = selectedLayout.slotCount
                    val selectedPostcardTransforms = front.selectedImages.transforms[front.selectedLayoutId]
                        ?: emptyMap()
                    textFieldDao.insertAll(
                        front.selectedImages.images.mapNotNull { (index, imageUri) ->
                            if (index >= selectedImageCount || imageUri.isEmpty() ||
                                !selectedPostcardTransforms.containsKey(index)
                            ) return@mapNotNull null

                            PersistedPostcardImage(
                                postcardUuid = postcard.uuid,
                                index = index,
                                imageUri = imageUri,
                                imageTransform = selectedPostcardTransforms[index]!!.toDatabaseImageTransform()
                            )
                        }
                    )
                }
            }
        }
    }.observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())

    fun markAsSent(postcards: Collection<Postcard>): Completable = Completable.fromAction {
        database.runInTransaction {
            postcards.forEach { postcard ->
                postcardDao.setPostcardState(postcard.uuid, PersistedPostcardState.SENT)
                postcardIdDao.deleteByUuid(postcard.uuid)
                pageDao.updateAll(
                    pageDao.findAllByIds(postcard.back.postcardIds.toList())
                        .map { recipient ->
                            recipient.copy(id = null, postcardUuid = postcard.uuid)
                        }
                )
            }
        }
    }.observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())

    fun updateState(uuid: UUID, state: PostcardState): Completable = Completable.fromAction {
        database.runInTransaction {
            postcardDao.updateState(uuid, state.toPersistedState())
        }
    }
        .observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())
}
