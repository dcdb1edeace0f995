/*
 * Keeps the text sticker being edited as the latest value of a BehaviorSubject, while subclasses
 * supply the stored decoration and the placement defaults. Calling observeStyle starts the load
 * that fills the subject. The setters need that value to be present: each reads it, copies it with
 * only its own TextSticker fields replaced and pushes the copy. Observers therefore get the whole
 * decoration after every change, on the main thread.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.mvp

import com.melsanor.apputils.rxjava.util.MainThreadScheduler
import com.melsanor.apputils.rxjava.util.emptyConsumer
import app.support.Optional
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import se.zendeno.postcards.common.util.ErrorReporting
import se.zendeno.postcards.data.Decoration
import se.zendeno.postcards.data.FontFamily
import se.zendeno.postcards.data.Sticker
import se.zendeno.postcards.data.copy
import se.zendeno.postcards.repositories.ColorPalette
import se.zendeno.postcards.repositories.FontRepository
import java.util.UUID

abstract class BaseTextEditorModel(
    private val colorsRepository: ColorPalette,
    private val fontsRepository: FontRepository
) : TextEditorView {

    /**
     * Replays the latest decoration to each new subscriber; it stays empty until the load started
     * by observeStyle succeeds.
     */
    protected val decorationSubject: BehaviorSubject<Decoration> = BehaviorSubject.create()

    override fun observeStyle(): Observable<Decoration> {
        // Once the subject holds a value, no load runs and the subject itself is returned.
        return (if (decorationSubject.hasValue()) decorationSubject
        else {
            // Use the stored decoration, or start from an empty text sticker
            loadDecoration()
                .doOnSuccess { optional ->
                    val decoration = optional.value
                    if (decoration != null) {
                        decorationSubject.onNext(decoration)
                    } else {
                        // A new sticker starts with empty text, the palette and font defaults, and
                        // the subclass hooks for alignment, position and layer.
                        decorationSubject.onNext(
                            Decoration(
                                UUID.randomUUID(),
                                sticker = Sticker.TextSticker(
                                    "",
                                    colorsRepository.defaultColor,
                                    fontsRepository.defaultFont,
                                    0.1f,
                                    Sticker.TextSticker.LayoutParams.getDEFAULT(),
                                    defaultAlignment()
                                ),
                                x = defaultX(),
                                y = defaultY(),
                                anchor = defaultLayer()
                            )
                        )
                    }
                }
                .subscribe(emptyConsumer(), Consumer { ErrorReporting.onRxError(it) })

            // The subject is returned at once and stays silent until the load emits; load errors
            // only reach ErrorReporting and leave it empty. Emissions equal to the previous one
            // are dropped.
            decorationSubject
        }).distinctUntilChanged().observeOn(MainThreadScheduler.INSTANCE)
    }

    /**
     * Subclasses return the decoration to edit, or an empty Optional to start a new text sticker.
     */
    abstract fun loadDecoration(): Single<Optional<Decoration>>

    /**
     * These defaults are used only when loadDecoration yields nothing, and subclasses can override
     * each one.
     */
    protected open fun defaultAlignment() = Sticker.TextSticker.Alignment.CENTER

    protected open fun defaultX(): Float = 0.5f

    protected open fun defaultY(): Float = 0.5f

    protected open fun defaultLayer(): Int = 17

    /**
     * This is the same stream as observeStyle, so calling it can also start a load while the
     * subject is empty.
     */
    override fun observeStyleUpdates(): Observable<Decoration> {
        return observeStyle()
    }

    override fun setColor(color: Int) {
        // Throws NullPointerException before any decoration is loaded and ClassCastException for a
        // non-text sticker; the other setters follow the same read, copy and emit pattern.
        decorationSubject.value!!.let { decoration ->
            decorationSubject.onNext((decoration.sticker as Sticker.TextSticker).let {
                decoration.copy(
                    sticker = it.copy(textColor = color)
                )
            })
        }
    }

    override fun setFont(font: FontFamily) {
        decorationSubject.value!!.let { decoration ->
            decorationSubject.onNext((decoration.sticker as Sticker.TextSticker).let {
                decoration.copy(
                    sticker = it.copy(font = font)
                )
            })
        }
    }

    override fun setAlignment(alignment: Sticker.TextSticker.Alignment) {
        decorationSubject.value!!.let { decoration ->
            decorationSubject.onNext((decoration.sticker as Sticker.TextSticker).let {
                decoration.copy(
                    sticker = it.copy(alignment = alignment)
                )
            })
        }
    }

    /**
     * A null text keeps the current text, so only the size and layout change; setTextAppearance
     * below makes the same update without any text argument.
     */
    override fun showText(
        text: String?,
        userSelectedFontSize: Float,
        absoluteTextSize: Float,
        postcardMinDimension: Int,
        decorationMaxWidth: Int,
        decorationMaxHeight: Int
    ) {
        decorationSubject.value!!.let { decoration ->
            decorationSubject.onNext((decoration.sticker as Sticker.TextSticker).let {
                decoration.copy(
                    sticker = it.copy(
                        text = text ?: it.text,
                        userSelectedFontSize = userSelectedFontSize,
                        layoutParams = Sticker.TextSticker.LayoutParams(
                            absoluteTextSize,
                            postcardMinDimension,
                            decorationMaxWidth,
                            decorationMaxHeight
                        )
                    )
                )
            })
        }
    }

    override fun setTextAppearance(
        userSelectedFontSize: Float,
        absoluteTextSize: Float,
        postcardMinDimension: Int,
        decorationMaxWidth: Int,
        decorationMaxHeight: Int
    ) {
        // The layout params are rebuilt from all four arguments, so they replace the previous
        // params instead of merging with them.
        decorationSubject.value!!.let { decoration ->
            decorationSubject.onNext((decoration.sticker as Sticker.TextSticker).let {
                decoration.copy(
                    sticker = it.copy(
                        userSelectedFontSize = userSelectedFontSize,
                        layoutParams = Sticker.TextSticker.LayoutParams(
                            absoluteTextSize,
                            postcardMinDimension,
                            decorationMaxWidth,
                            decorationMaxHeight
                        )
                    )
                )
            })
        }
    }
}
