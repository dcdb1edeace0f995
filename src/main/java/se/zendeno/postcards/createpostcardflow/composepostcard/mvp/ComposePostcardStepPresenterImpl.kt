/*
 * Presenter for the compose-postcard step that passes view events to its model and to the
 * enclosing flow presenter. Once started, it shows each format from the model's stream on the view
 * and keeps the view's buttons in step with the flow's changed and saving states. Rx subscriptions
 * are disposed on stop, and coroutines run in the started scope.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.mvp

import app.state.Presenter
import app.state.disposeWith
import app.state.onStopDisposer
import app.state.getStartedScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import se.zendeno.postcards.common.util.ErrorReporting
import se.zendeno.postcards.createpostcardflow.mvp.CreatePostcardFlowPresenterContract
import se.zendeno.postcards.data.PostcardFormat
import se.zendeno.postcards.util.AnalyticsTracker
import se.zendeno.postcards.util.UndoRedoSource

class ComposePostcardStepPresenterImpl(
    model: ComposePostcardPresenter,
    private val flowPresenter: CreatePostcardFlowPresenterContract
) :
    Presenter<ComposePostcardContentView, ComposePostcardPresenter>(model),
    ComposePostcardView {

    override fun onContinueClicked() {
        flowPresenter.onClose()
    }

    override fun onFormatSelected(format: PostcardFormat) {
        AnalyticsTracker.INSTANCE.trackSelectImageFormat(format, model.postcardId)
    }

    override fun onBackClicked() {
        // An empty warning list goes straight on to closing the flow. Otherwise only the view is
        // told, and the flow stays open.
        model.continueWarnings.subscribe(
            { warnings ->
                if (warnings.isEmpty()) {
                    onContinueClicked()
                } else {
                    // relay the warnings to the view
                    view.showContinueWarnings(warnings)
                }
            },
            ErrorReporting::onRxError
        ).disposeWith(onStopDisposer())
    }

    override fun onEditClicked() {
        // The flow presenter's redo runs inside a launched coroutine, tagged with the
        // layout-selection source.
        getStartedScope().launch {
            flowPresenter.redo(UndoRedoSource.SELECT_LAYOUT)
        }
    }

    override fun onSaveClicked() {
        getStartedScope().launch {
            flowPresenter.undo(UndoRedoSource.SELECT_LAYOUT)
        }
    }

    override fun showFormat(format: PostcardFormat) {
        model.selectPostcardFormat(format)
    }

    override fun onStarted() {
        super.onStarted()

        model.postcardFormats.subscribe(
            { format -> view.showFormat(format) },
            ErrorReporting::onRxError
        ).disposeWith(onStopDisposer())

        getStartedScope().launch {
            // combine emits only after both flows have emitted, then again whenever either
            // changes, so the view always gets the latest pair.
            flowPresenter.changedFlow
                .combine(flowPresenter.savingFlow) { changed, saving ->
                    changed to saving
                }
                .collect { (changed, saving) ->
                    view.setButtonsEnabled(changed, saving)
                }
        }
    }
}
