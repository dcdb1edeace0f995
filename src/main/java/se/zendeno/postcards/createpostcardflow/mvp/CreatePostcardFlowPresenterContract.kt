/*
 * Presenter side of the flow's screens: two boolean flows and a synchronous unsaved-changes check
 * for the view to read, suspending undo and redo that carry an UndoRedoSource, and plain calls for
 * step changes and exit.
 */
package se.zendeno.postcards.createpostcardflow.mvp

import kotlinx.coroutines.flow.Flow
import se.zendeno.postcards.util.UndoRedoSource

/** What the flow's screens ask of the flow presenter: navigation between steps, undo/redo, save and exit. */
interface CreatePostcardFlowPresenterContract : app.state.MvpPresenter<CreatePostcardView> {
    val savingFlow: Flow<Boolean>
    val changedFlow: Flow<Boolean>

    fun hasUnsavedChanges(): Boolean

    suspend fun undo(source: UndoRedoSource)

    suspend fun redo(source: UndoRedoSource)

    fun goToStep(step: Step)

    fun finishFlow()

    fun onBack()

    fun onSave()

    fun onClose()

    fun onDone()

    fun onDiscard()
}
