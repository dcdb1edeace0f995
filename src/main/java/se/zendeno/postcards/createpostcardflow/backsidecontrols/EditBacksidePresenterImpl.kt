/*
 * Sends the back-side controls' undo, redo and close actions to the shared flow presenter and
 * keeps the view's two button states in step with that presenter's changedFlow and savingFlow.
 * Undo and redo are tagged with UndoRedoSource.EDIT_BACK.
 */
package se.zendeno.postcards.createpostcardflow.backsidecontrols

import app.state.Presenter
import app.state.getStartedScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import se.zendeno.postcards.createpostcardflow.mvp.CreatePostcardFlowPresenterContract
import se.zendeno.postcards.util.UndoRedoSource

class EditBacksidePresenterImpl(
    model: ControlsModel,
    private val presenter: CreatePostcardFlowPresenterContract
) : Presenter<ControlsView, ControlsModel>(model), ControlsPresenter {

    override fun redo() {
        // The presenter call runs in a coroutine from getStartedScope() instead of directly on the
        // caller's thread.
        getStartedScope().launch {
            presenter.redo(UndoRedoSource.EDIT_BACK)
        }
    }

    override fun undo() {
        getStartedScope().launch {
            presenter.undo(UndoRedoSource.EDIT_BACK)
        }
    }

    /**
     * This does not toggle anything locally. It asks the flow presenter to close.
     */
    override fun toggleActions() {
        presenter.onClose()
    }

    override fun onStarted() {
        super.onStarted()

        getStartedScope().launch {
            // combine emits nothing until both flows have produced a value. After that it emits
            // the latest pair whenever either flow emits. The changedFlow value goes to
            // setButtonStates as its first argument and the savingFlow value as its second.
            presenter.changedFlow.combine(presenter.savingFlow) { u, r -> u to r }
                .collect { (undo, redo) ->
                    view.setButtonStates(undo, redo)
                }
        }
    }
}
