/*
 * Edits the user-made front of the postcard by writing through the shared
 * CreatePostcardFlowStateHolder, and observes that same holder narrowed to the front. Each
 * decoration edit rebuilds the front around a new decorations map and sets the user-interaction
 * flag to true. Because these edits use the default updateState action, each one records its own
 * undo step. updateUserMadeFront lets its caller choose between a new undo step and overwriting
 * the newest one.
 */
package se.zendeno.postcards.createpostcardflow

import se.zendeno.postcards.data.Decoration
import se.zendeno.postcards.data.copy
import java.util.UUID

/**
 * Both the observed state and every edit cast front to UserMade. Any other front kind makes them
 * throw a ClassCastException.
 */
class FrontsidePresenter(
    val stateHolder: CreatePostcardFlowStateHolder
) : PostcardFlowViewModel(stateHolder.observeState().map { it.front as FrontCreationState.UserMade }),
    CreatePostcardFlowActions, MutableUserMadeFrontsideStateHolder {

    override fun clearDecorations() {
        stateHolder.updateState {
            with(it.front as FrontCreationState.UserMade) {
                // The empty map drops all decorations, and the other front fields carry over
                // unchanged.
                val newDesign = postcardFront.copy(decorations = mapOf())
                it.copy(
                    copy(newDesign, hasSelectedInitialImage, focusedImageIndex, selectedFrameCategory), it.back, it.postcardSizeName,
                    true, it.state // Changes has been made.
                )
            }
        }
    }

    override fun updateDecoration(decoration: Decoration) {
        timber.log.Timber.d("Updating decoration %s", decoration)
        stateHolder.updateState {
            with(it.front as FrontCreationState.UserMade) {
                // The map returned by the helper replaces the old decorations wholesale.
                val newDecorations = DecorationMapKt.addOrUpdateDecoration(postcardFront.decorations, decoration)
                it.copy(
                    copy(postcardFront.copy(decorations = newDecorations), hasSelectedInitialImage, focusedImageIndex, selectedFrameCategory),
                    it.back, it.postcardSizeName, true, it.state //Changes has been made.
                )
            }
        }
    }

    override fun removeDecoration(key: UUID) {
        stateHolder.updateState {
            with(it.front as FrontCreationState.UserMade) {
                // A key that isn't present leaves the map unchanged. The card is still marked as
                // changed and an undo step is still recorded.
                val newDecorations = decorations() - key
                it.copy(
                    copy(postcardFront.copy(decorations = newDecorations), hasSelectedInitialImage, focusedImageIndex, selectedFrameCategory),
                    it.back, it.postcardSizeName, true, it.state //Changes has been made.
                )
            }
        }
    }

    // Writes from the card views; only saveStateToEditHistory makes the change its own undo step.
    override fun updateUserMadeFront(
        saveStateToEditHistory: Boolean,
        updater: (FrontCreationState.UserMade) -> FrontCreationState.UserMade
    ) {
        // For example, one call with true followed by three with false leaves a single undo step
        // holding the last state.
        stateHolder.updateState(
            if (saveStateToEditHistory) CreatePostcardFlowStateHolder.UndoStackAction.ADD_STATE
            else CreatePostcardFlowStateHolder.UndoStackAction.UPDATE_CURRENT_STATE
        ) {
            // Unlike the decoration edits, this passes hasUserInteraction through unchanged.
            it.copy(updater(it.front as FrontCreationState.UserMade), it.back, it.postcardSizeName, it.hasUserInteraction, it.state)
        }
    }
}
