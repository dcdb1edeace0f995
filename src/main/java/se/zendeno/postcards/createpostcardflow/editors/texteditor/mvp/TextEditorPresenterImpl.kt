/*
 * Presenter of the text editor, driving the editor UI through TextEditorListener and its
 * TextEditorView model. Text changes give only a preview of the current style with the new text,
 * while style and alignment changes and the final entered text go to the model. On each start it
 * subscribes to model style updates and to the tool subject, and both subscriptions end at stop.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.mvp

import app.state.Presenter
import app.state.disposeWith
import app.state.onStopDisposer
import io.reactivex.subjects.BehaviorSubject
import se.zendeno.postcards.common.util.ErrorReporting
import se.zendeno.postcards.data.Decoration
import se.zendeno.postcards.data.Sticker
import se.zendeno.postcards.data.copy

/**
 * Here the model is typed as TextEditorView and the view as TextEditorListener.
 */
class TextEditorPresenterImpl(model: TextEditorView) :
    Presenter<TextEditorListener, TextEditorView>(model), TextEditorPresenter {

    /**
     * Starts on the keyboard tool, and since it is a BehaviorSubject the last chosen tool is
     * replayed to the view on each start.
     */
    private val toolSubject: BehaviorSubject<Tool> = BehaviorSubject.createDefault(Tool.KEYBOARD)

    override fun onTextChanged(text: String) {
        // Blank input ends editing instead of updating the style.
        if (text.isBlank()) {
            // No preview is built for blank text.
            view.onEditingDone()
            return
        }
        // Takes only the current style and previews the new text through the view without writing
        // it to the model; the model changes only in onTextEntered.
        model.observeStyle()
            .firstOrError()
            .map { decoration: Decoration ->
                decoration.copy(
                    sticker = (decoration.sticker as Sticker.TextSticker).copy(
                        text = text
                    )
                )
            }
            .subscribe({
                // A decoration whose sticker is not a TextSticker fails the cast inside map, so it
                // reaches ErrorReporting and not the view.
                view.onStyleApplied(it)
            }, ErrorReporting::onRxError)
            .disposeWith(onStopDisposer())
    }

    override fun onToolSelected(tool: Tool) {
        // While started, the new tool reaches the view at once; otherwise it is replayed on the
        // next start.
        toolSubject.onNext(tool)
    }

    override fun onAlignmentChanged(alignment: Sticker.TextSticker.Alignment) {
        model.setAlignment(alignment)
    }

    override fun onTextAppearanceChanged(
        userSelectedFontSize: Float,
        absoluteTextSize: Float,
        postcardMinDimension: Int,
        decorationMaxWidth: Int,
        decorationMaxHeight: Int
    ) {
        // The five sizes are passed through to the model unchanged.
        model.setTextAppearance(
            userSelectedFontSize,
            absoluteTextSize,
            postcardMinDimension,
            decorationMaxWidth,
            decorationMaxHeight
        )
    }

    override fun onTextEntered(
        text: String,
        userSelectedFontSize: Float,
        absoluteTextSize: Float,
        postcardMinDimension: Int,
        decorationMaxWidth: Int,
        decorationMaxHeight: Int
    ) {
        // Only this path writes the text to the model; the preview in onTextChanged never does.
        model.showText(
            text,
            userSelectedFontSize,
            absoluteTextSize,
            postcardMinDimension,
            decorationMaxWidth,
            decorationMaxHeight
        )
    }

    override fun onStarted() {
        super.onStarted()
        // Both subscriptions end at stop and are made again on each start, so the view gets the
        // current style and tool again after returning.
        model.observeStyleUpdates()
            .subscribe({ decoration ->
                view.onStyleUpdated(decoration)
            }, ErrorReporting::onRxError).disposeWith(onStopDisposer())
        toolSubject.subscribe({
            // Each tool's notifier is given the view, so what a tool shows lives with the tool and
            // not in this presenter.
            it.notifier.invoke(view)
        }, ErrorReporting::onRxError).disposeWith(onStopDisposer())
    }
}
