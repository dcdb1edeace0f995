/*
 * Keeps the postcard flow state together with an undo/redo history. Each updateState call can add
 * a history entry, overwrite the newest one, or leave the history alone. undo and redo push a
 * stored state back into the state stream. For navigation entries recorded by recordTransition,
 * they first emit a step on stepFlow.
 */
package se.zendeno.postcards.createpostcardflow

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import se.zendeno.postcards.createpostcardflow.mvp.Step
import se.zendeno.postcards.util.BehaviorStateHolder

/** Holds the create-postcard flow state together with its undo/redo history. */
public class CreatePostcardFlowStateHolder : BehaviorStateHolder<CreatePostcardFlowState>() {
    /**
     * Action dictating how the state modification should be tracked in the history.
     */
    enum class UndoStackAction {
        NONE, ADD_STATE, UPDATE_CURRENT_STATE
    }

    private val undoStack = NavigationHistory()

    /**
     * This flow has no replay or buffer. An emit with no collector is dropped, and otherwise emit
     * suspends until every current collector takes the step.
     */
    private val stepChannel = MutableSharedFlow<Step>()
    val stepFlow: SharedFlow<Step> = stepChannel
    val canUndoFlow = undoStack.canUndo
    val canRedoFlow = undoStack.canRedo

    // Resets the undo history to the given state
    public override fun setState(wasStateRestored: Boolean, state: CreatePostcardFlowState) {
        super.setState(wasStateRestored, state)
        // Wiping the history here means undo can never go back past a restored or replaced state.
        undoStack.reset(state)
    }

    fun updateState(
        undoStackAction: UndoStackAction = UndoStackAction.ADD_STATE,
        updater: (CreatePostcardFlowState) -> CreatePostcardFlowState
    ): CreatePostcardFlowState {
        val newState = super.updateState(updater)
        when (undoStackAction) {
            UndoStackAction.ADD_STATE -> undoStack.recordState(newState)
            // This overwrites the newest entry instead of adding one, so a run of these updates
            // collapses into a single undo step.
            UndoStackAction.UPDATE_CURRENT_STATE -> undoStack.replaceTopState(newState)
            else -> { }
        }
        return newState
    }

    suspend fun undo() {
        // A null result means there is nothing to undo, so neither the step nor the state changes.
        val (oldState, state) = undoStack.undo() ?: return
        if (state is NavigationHistory.HistoryEntry.NavigationEntry) {
            stepChannel.emit(state.destination)
        }
        // The state goes straight to the subject rather than through updateState, so undoing never
        // adds history entries.
        stateSubject.onNext(oldState.state)
    }

    suspend fun redo() {
        val (oldState, state) = undoStack.redo() ?: return
        if (oldState is NavigationHistory.HistoryEntry.NavigationEntry) {
            stepChannel.emit(oldState.origin)
        }
        stateSubject.onNext(oldState.state)
    }

    fun recordTransition(origin: Step, destination: Step) {
        undoStack.recordNavigation(origin, destination)
    }

}
