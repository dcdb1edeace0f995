package se.zendeno.postcards.createpostcardflow

import se.zendeno.postcards.data.Decoration
import java.util.UUID

class FrontsidePresenter(
    val stateHolder: CreatePostcardFlowStateHolder
) : PostcardFlowViewModel(stateHolder.observeState().map { it.frontCreationState as FrontsideState.UserMade }),
    CreatePostcardFlowActions {

    // Goes through the default ADD_STATE, so clearing can be undone as one step.
    override fun clearDecorations() {
        stateHolder.updateState {
            with(it.frontCreationState as FrontsideState.UserMade) {
                val newDesign = design.copy(decorations = mapOf())
                it.copy(
                    frontCreationState = copy(design = newDesign),
                    hasUnsavedChanges = true // Changes has been made.
                )
            }
        }
    }

    // Each call adds a separate undo entry.
    override fun updateDecoration(decoration: Decoration) {
        j.a.a.a("Updating decoration %s", decoration)
        stateHolder.updateState {
            with(it.frontCreationState as FrontsideState.UserMade) {
                val newDecorations = design.decorations.withDecoration(decoration)
                it.copy(
                    frontCreationState = copy(design = design.copy(decorations = newDecorations)),
                    hasUnsavedChanges = true //Changes has been made.
                )
            }
        }
    }

    override fun removeDecoration(key: UUID) {
        stateHolder.updateState {
            with(it.frontCreationState as FrontsideState.UserMade) {
                // Removing a key that is not present leaves the map unchanged, but still adds a
                // history entry and marks unsaved changes.
                val newDecorations = decorations - key
                it.copy(
                    frontCreationState = copy(design = design.copy(decorations = newDecorations)),
                    hasUnsavedChanges = true //Changes has been made.
                )
            }
        }
    }
}
