/*
 * Sends the greeting editor's decoration actions (save, move, remove, reset) to the model and
 * records analytics events tagged with the model's postcardId. Save and move return Rx results;
 * success is ignored and failures go to ErrorReporting through the nested error classes. When the
 * presenter starts, it subscribes to hasDecorations, passes each value to the view, and disposes
 * that subscription on stop.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.presenter

import app.state.Presenter
import app.state.disposeWith
import app.state.onStopDisposer
import com.melsanor.apputils.rxjava.util.emptyAction
import io.reactivex.functions.Consumer
import java.util.UUID
import se.zendeno.postcards.common.util.ErrorReporting
import se.zendeno.postcards.data.Decoration
import se.zendeno.postcards.data.Sticker.TextSticker
import se.zendeno.postcards.util.AnalyticsTracker

class EditGreetingsPresenterImpl(
    model: EditGreetingsModel,
) : Presenter<EditGreetingsView, EditGreetingsModel>(model), EditGreetingsPresenter {

    override fun updateDecoration(decoration: Decoration) {
        // Success is ignored through emptyAction, so only failures reach ErrorReporting.
        model
            .saveDecoration(decoration)
            .subscribe(emptyAction(), DecorationErrorConsumer(ErrorReporting))
    }

    override fun removeDecoration(key: UUID) {
        model.removeDecoration(key)
    }

    override fun transformDecoration(key: UUID, x: Float, y: Float, scale: Float, rotation: Float) {
        model
            .updateDecorationPosition(key, x, y, scale, rotation)
            .subscribe(emptyAction(), PositionErrorConsumer(ErrorReporting))
    }

    override fun markEditing(decoration: Decoration) {
        // Both casts expect the decoration to hold a TextSticker; any other sticker type throws
        // ClassCastException here.
        val font = (decoration.sticker as TextSticker).font.fontName
        AnalyticsTracker.INSTANCE.trackAddText(
            false,
            font,
            (decoration.sticker as TextSticker).textColor,
            model.postcardId,
        )
    }

    override fun onCollapseRequested() {
        AnalyticsTracker.INSTANCE.trackAddSticker(
            "emoji", false,
            model.postcardId,
        )
    }

    override fun onResetConfirmed() {
        model.reset()
    }

    override fun onStarted() {
        super.onStarted()
        // Each Boolean emitted by hasDecorations goes to view.setLoading, and the subscription is
        // bound to onStopDisposer so it lasts only until stop.
        model.hasDecorations()
            .subscribe(Consumer<Boolean> { view.setLoading(it) }, ErrorReportingAdapter(ErrorReporting)).disposeWith(onStopDisposer())
    }

    class DecorationErrorConsumer(val reporting: ErrorReporting) : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            reporting.onRxError(it)
        }
    }

    class PositionErrorConsumer(val reporting: ErrorReporting) : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            reporting.onRxError(it)
        }
    }

    /**
     * A Kotlin function type rather than an Rx Consumer, passed as the error callback to
     * subscribe.
     */
    class ErrorReportingAdapter(val reporting: ErrorReporting) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            reporting.onRxError(e)
        }
    }
}
