/*
 * Keeps one card's editing session around a shared state holder. Subscribing to saveCardChanges
 * captures the first state as the original and publishes a status for each new state on a subject
 * that replays its latest value. The save, cart, render, delete and revert operations are
 * deferred, so each reads the card from the holder when it is subscribed, not when it is built.
 * The deleted flag and the captured original are shared by all of them, so revert needs
 * saveCardChanges to have seen a state first.
 */
package se.zendeno.postcards.createpostcardflow.mvp

import app.support.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowState
import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowStateHolder
import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowStateKt
import se.zendeno.postcards.createpostcardflow.OriginalStateChange
import se.zendeno.postcards.repositories.CartRepository
import se.zendeno.postcards.repositories.PostcardRepository
import se.zendeno.postcards.repositories.RenderRepository

/**
 * The flow's model: the card state lives in the flow's state holder (with its undo/redo history and
 * the steps it navigates back to); drafts are stored through the postcard repository, the preview is
 * rendered through the render repository and the cart takes the finished card.
 * The contract's member names don't tell their role: each one is named here by what the flow presenter
 * does with it.
 */
class CreatePostcardFlowModel(
    private val stateHolder: CreatePostcardFlowStateHolder,
    private val renderRepository: RenderRepository,
    private val postcardRepository: PostcardRepository,
    private val cartRepository: CartRepository,
    private val postcardId: UUID
) : PostcardFlowContract {

    /** The state the card had when the flow first showed it; reverting writes it back. */
    private var originalState: CreatePostcardFlowState? = null

    /** Whether the card was stored before the flow opened it (editing a draft) or is a new one. */
    private var storedBefore = false

    /**
     * Set only after a delete completes and never cleared, so it outranks both other cases in
     * originalStateChange.
     */
    private var deleted = false

    /**
     * Replays its latest value to each new subscriber; it holds nothing until saveCardChanges
     * combines its first pair or a delete completes.
     */
    private val originalStateChanges = BehaviorSubject.create<OriginalStateChange>()

    /**
     * blockingFirst blocks the calling thread until the holder's state stream emits, then maps
     * that state to a postcard under this flow's id.
     */
    private fun currentPostcard() =
        CreatePostcardFlowStateKt.toPostcard(stateHolder.observeState().blockingFirst(), postcardId)

    /**
     * Deleted wins, then whether the card is stored picks the plain or the NEW_ pair, and equals
     * against the captured original picks the variant; e.g. a stored card whose state equals the
     * original gives NO_CHANGES, and a card not stored that differs gives NEW_HAS_CHANGED.
     */
    private fun originalStateChange(state: CreatePostcardFlowState): OriginalStateChange {
        val unchanged = state == originalState
        return when {
            deleted -> OriginalStateChange.RESETTED
            storedBefore -> if (unchanged) OriginalStateChange.NO_CHANGES else OriginalStateChange.HAS_CHANGED
            else -> if (unchanged) OriginalStateChange.NEW_NO_CHANGES else OriginalStateChange.NEW_HAS_CHANGED
        }
    }

    /** While the flow's view is attached: follows the card's state and how it differs from the original. */
    override fun saveCardChanges(): Completable =
        Observable.combineLatest(
            // The first state the holder holds is the original one.
            stateHolder.observeState().doOnNext { if (originalState == null) originalState = it },
            postcardRepository.observeCard(postcardId).toObservable()
        ) { state: CreatePostcardFlowState, stored: Optional<*> ->
            storedBefore = stored is Optional.Present
            // combineLatest runs this on every new state and every repository emission, so
            // storedBefore always follows the latest stored value.
            originalStateChange(state)
        }
            .doOnNext { originalStateChanges.onNext(it) }
            .ignoreElements()

    /** When the flow's view goes: renders the stored card's preview for the drafts list. */
    override fun addToCart(): Completable =
        Completable.defer {
            // After a delete this completes without rendering anything.
            if (deleted) Completable.complete() else renderRepository.renderFrontPreview(currentPostcard())
        }

    /** Saves the card as it is, as a draft. */
    override fun startEditing(): Completable =
        Completable.defer { postcardRepository.save(currentPostcard()) }

    /** Saves the card and puts it in the cart. */
    override fun finish(): Completable =
        Completable.defer {
            // The card is read once, so the saved and the enqueued postcard are the same object;
            // andThen enqueues only after the save completes, and a failed save leaves the cart
            // untouched.
            val postcard = currentPostcard()
            postcardRepository.save(postcard)
                .andThen(Completable.fromAction { cartRepository.enqueuePostcard(postcard) })
        }

    /** Puts the already saved card in the cart. */
    override fun redo(): Completable =
        Completable.fromAction { cartRepository.enqueuePostcard(currentPostcard()) }

    /** Throws the card away together with its renders and images. */
    override fun deleteCard(): Completable =
        Completable.defer { postcardRepository.deletePostcard(postcardId) }
            .doOnComplete {
                // The flag is set before RESETTED is emitted, so any later state from
                // saveCardChanges also maps to RESETTED; neither step runs if the delete fails.
                deleted = true
                originalStateChanges.onNext(OriginalStateChange.RESETTED)
            }

    /** Drops the changes: the card is stored again as it was when the flow opened it. */
    override fun undo(): Completable =
        Completable.defer {
            // Copied to a local so the null check holds for the smart cast; with no captured
            // original it completes without saving.
            val original = originalState
            if (original == null) {
                Completable.complete()
            } else {
                postcardRepository.save(CreatePostcardFlowStateKt.toPostcard(original, postcardId))
            }
        }

    /** Undo: steps back in the state holder's history. */
    override suspend fun loadCard() {
        stateHolder.undo()
    }

    /** Redo: steps forward in the state holder's history. */
    override suspend fun confirmExit() {
        stateHolder.redo()
    }

    /** Whether there is a change to undo. */
    override fun observeCanEdit(): Flow<Boolean> = stateHolder.canUndoFlow

    /** Whether there is an undone change to redo. */
    override fun observeCanRedo(): Flow<Boolean> = stateHolder.canRedoFlow

    /** The steps that undo/redo navigate back to. */
    override fun observeSteps(): Flow<Step> = stateHolder.stepFlow

    /** Records a move between steps in the undo history. */
    override fun replaceStep(oldStep: Step, newStep: Step) {
        stateHolder.recordTransition(oldStep, newStep)
    }

    override fun observeOriginalStateChanges(): Observable<OriginalStateChange> = originalStateChanges
}
