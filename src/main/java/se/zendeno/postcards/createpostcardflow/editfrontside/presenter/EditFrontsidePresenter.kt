/*
 * Presenter for the front-side editing screen. It sends decoration add, move and remove actions to
 * the model, reports errors to ErrorReporting, logs analytics events with the postcard id, and
 * routes undo, redo and close to the shared flow presenter. On start it enables saving from the
 * unsaved-change state and enables the text tool from the first non-square value. It also feeds
 * changedFlow and savingFlow together into the layer visibility and shows the menu only while the
 * tutorial is shown. Rx subscriptions are disposed on stop, coroutines run in the started scope,
 * and the tutorial is hidden when the selection is cleared and on detach.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.presenter

import app.state.Presenter
import app.state.disposeWith
import app.state.onStopDisposer
import app.state.getStartedScope as startedScope
import com.melsanor.apputils.rxjava.util.NoOpCallbacks
import io.reactivex.functions.Consumer
import java.util.UUID
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import se.zendeno.postcards.common.util.ErrorReporting
import se.zendeno.postcards.createpostcardflow.mvp.CreatePostcardFlowPresenterContract
import se.zendeno.postcards.data.Decoration
import se.zendeno.postcards.util.AnalyticsTracker
import se.zendeno.postcards.util.UndoRedoSource

internal class EditFrontsidePresenter(
    model: FrontsidePresenter,
    private val flowPresenter: CreatePostcardFlowPresenterContract,
) : Presenter<FrontsideToolsView, FrontsidePresenter>(model), FrontsideView {

    override fun showTextSize(font: String, textSize: Int) {
        AnalyticsTracker.INSTANCE.trackAddText(true, font, textSize, model.postcardId)
    }

    /**
     * observeState is called only when the flow presenter reports no unsaved changes; onClose runs
     * in either case.
     */
    override fun hideLoading() {
        if (!flowPresenter.hasUnsavedChanges()) {
            model.observeState()
        }
        flowPresenter.onClose()
    }

    override fun addDecoration(decoration: Decoration) {
        model.addDecoration(decoration)
            .subscribe(NoOpCallbacks.INSTANCE, FrontErrorConsumer(ErrorReporting))
    }

    override fun redo() {
        // Runs in the started scope, with EDIT_FRONT given as the source of the redo.
        startedScope().launch { flowPresenter.redo(UndoRedoSource.EDIT_FRONT) }
    }

    override fun undo() {
        startedScope().launch { flowPresenter.undo(UndoRedoSource.EDIT_FRONT) }
    }

    override fun removeSticker(key: UUID) {
        model.removeDecoration(key)
    }

    override fun moveSticker(key: UUID, x: Float, y: Float, scale: Float, rotation: Float) {
        model.transformDecoration(key, x, y, scale, rotation)
            .subscribe(NoOpCallbacks.INSTANCE, FrontPositionErrorConsumer(ErrorReporting))
    }

    override fun clearSelection() {
        // When the tutorial is not shown, clearing the selection changes nothing.
        if (model.isTutorialShown()) {
            view.setMenuVisible(false)
            model.hideTutorial()
        }
    }

    override fun showError() {
        AnalyticsTracker.INSTANCE.trackAddSticker(
            "emoji", true,
            model.postcardId,
        )
    }

    override fun onDetached() {
        // The tutorial is hidden before the base detach logic runs.
        if (model.isTutorialShown()) {
            model.hideTutorial()
        }
        super.onDetached()
    }

    override fun onStarted() {
        super.onStarted()
        view.setSaveEnabled(flowPresenter.hasUnsavedChanges())

        // firstOrError takes a single value, so later emissions do not change whether the text
        // tool is enabled.
        model.observeNonSquare()
            .firstOrError()
            .subscribe(Consumer<Boolean> { view.setTextToolEnabled(it) }, FrontErrorReportingAdapter(ErrorReporting))
            .disposeWith(onStopDisposer())

        startedScope().launch {
            // combine emits once both flows have a value and again whenever either changes; for
            // example, changed true and saving false gives setLayerVisibility(true, false).
            flowPresenter.changedFlow.combine(flowPresenter.savingFlow) { a: Boolean, b: Boolean -> Pair(a, b) }
                .collect { (hasChanged, loading) ->
                    view.setLayerVisibility(hasChanged, loading)
                }
        }
        // Menu visibility reflects the tutorial state at the moment the presenter starts.
        view.setMenuVisible(model.isTutorialShown())
    }

    class FrontErrorConsumer(val reporting: ErrorReporting) : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            reporting.onRxError(it)
        }
    }

    class FrontPositionErrorConsumer(val reporting: ErrorReporting) : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            reporting.onRxError(it)
        }
    }

    /**
     * A Kotlin function type rather than an Rx Consumer, used as the error callback of the
     * non-square subscription.
     */
    class FrontErrorReportingAdapter(val reporting: ErrorReporting) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            reporting.onRxError(e)
        }
    }
}
