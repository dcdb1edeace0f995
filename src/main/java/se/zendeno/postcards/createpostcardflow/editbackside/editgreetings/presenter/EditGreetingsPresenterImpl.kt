package se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.presenter

import app.state.Presenter
import app.base.core.android.state.disposeWith
import app.base.core.android.state.onStopDisposer
import com.melsanor.apputils.rxjava.util.p
import io.reactivex.functions.Consumer
import java.util.UUID
import se.zendeno.postcards.common.util.ErrorReporting
import se.zendeno.postcards.data.Decoration
import se.zendeno.postcards.data.Sticker.TextSticker
import se.zendeno.postcards.util.AnalyticsTracker

class EditGreetingsPresenterImpl(
    model: EditGreetingsModel,
) : Presenter<EditGreetingsView, EditGreetingsModel>(model), EditGreetingsPresenter {

    /**
     * Saving is fire-and-forget: the Disposable is not kept, so the save runs to completion even
     * after the screen stops, and failures only go to ErrorReporting.
     */
    override fun saveDecoration(decoration: Decoration) {
        model
            .saveDecoration(decoration)
            .subscribe(p.a(), DecorationErrorConsumer(ErrorReporting))
    }

    override fun deleteDecoration(key: UUID) {
        model.deleteDecoration(key)
    }

    /**
     * Not tied to onStop either; each gesture update starts its own subscription and errors are
     * reported, not shown.
     */
    override fun updateTransform(key: UUID, x: Float, y: Float, scale: Float, rotation: Float) {
        model
            .updateTransform(key, x, y, scale, rotation)
            .subscribe(p.a(), PositionErrorConsumer(ErrorReporting))
    }

    override fun shareText(decoration: Decoration) {
        // Throws ClassCastException if the decoration holds any sticker other than a TextSticker.
        val font = (decoration.sticker as TextSticker).font.name
        AnalyticsTracker.trackAddText(
            front = false,
            font = font,
            fontSize = (decoration.sticker as TextSticker).textColor,
            postcardId = model.postcardId,
        )
    }

    override fun showStickerPicker() {
        AnalyticsTracker.trackAddSticker(
            front = false,
            postcardId = model.postcardId,
        )
    }

    override fun clearSelection() {
        model.clearSelection()
    }

    /**
     * The subscription is disposed on stop and recreated on every start, so the view gets the
     * current decorations flag again after returning.
     */
    override fun onStart() {
        super.onStart()
        model.hasDecorationsObservable()
            .subscribe(Consumer<Boolean> { view.setHasDecorations(it) }, ErrorReportingAdapter(ErrorReporting)).disposeWith(onStopDisposer())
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

    class ErrorReportingAdapter(val reporting: ErrorReporting) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            reporting.onRxError(e)
        }
    }
}
