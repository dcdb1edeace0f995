/*
 * Provides the back-side text tool's model on top of BaseTextEditorModel: default placement,
 * alignment handling and lookup of the decoration to edit. With an id, the decoration is read from
 * the first map emitted by the flow controller's decorations stream; with no id, an empty Optional
 * is loaded. setAlignment replaces the current decoration in decorationSubject so that its x, its
 * horizontal anchor gravity and its sticker alignment all match. The centered flag chooses between
 * vertically centred and top-left default placement.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.tools.text

import android.view.Gravity
import app.support.Optional
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.UUID
import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowController
import se.zendeno.postcards.createpostcardflow.editors.texteditor.mvp.BaseTextEditorModel
import se.zendeno.postcards.data.Decoration
import se.zendeno.postcards.data.Sticker.TextSticker
import se.zendeno.postcards.data.Sticker.TextSticker.Alignment
import se.zendeno.postcards.data.copy
import se.zendeno.postcards.repositories.ColorPalette
import se.zendeno.postcards.repositories.FontRepository

internal class TextToolPresenter(
    stateHolder: CreatePostcardFlowController,
    colorsRepository: ColorPalette,
    fontsRepository: FontRepository,
    id: UUID?,
    private val centered: Boolean,
) : BaseTextEditorModel(colorsRepository, fontsRepository) {
    /**
     * Built at construction but cold, so the map is read on subscription; firstOrError uses only
     * the first map and fails with NoSuchElementException if the stream completes empty.
     */
    private val selectedDecoration: Single<Optional<Decoration>> = when (id) {
        null -> Single.just(Optional.Empty.INSTANCE as Optional<Decoration>)
        else -> stateHolder
            .decorations
            .firstOrError()
            .map(DecorationFinder(id))
    }

    override fun loadDecoration(): Single<Optional<Decoration>> {
        return selectedDecoration
    }

    override fun defaultAlignment(): Alignment = TextSticker.Alignment.START

    override fun setAlignment(alignment: Alignment) {
        // A decoration must already be in decorationSubject; the !! throws if none is loaded.
        val decoration = decorationSubject.value!!
        decorationSubject.onNext(decoration.copy(
            x = when (alignment) {
                TextSticker.Alignment.START -> 0F
                TextSticker.Alignment.CENTER -> 0.5F
                TextSticker.Alignment.END -> 1.0f
            },
            anchor = (decoration.anchor and Gravity.VERTICAL_GRAVITY_MASK) or when (alignment) {
                TextSticker.Alignment.START -> Gravity.START
                TextSticker.Alignment.CENTER -> Gravity.CENTER_HORIZONTAL
                TextSticker.Alignment.END -> Gravity.END
            },
            sticker = (decoration.sticker as TextSticker).copy(alignment = alignment),
        ))
    }

    /**
     * Returns Gravity flags: START|CENTER_VERTICAL when centered, TOP|START otherwise, matching
     * the y from defaultY.
     */
    override fun defaultLayer(): Int {
        return if (centered) {
            Gravity.START or Gravity.CENTER_VERTICAL
        } else {
            Gravity.TOP or Gravity.START
        }
    }

    override fun defaultY(): Float {
        return if (centered) {
            super.defaultY()
        } else {
            0f
        }
    }

    override fun defaultX(): Float {
        return 0f
    }

    /**
     * Returns Present with the map entry for id, or Empty when the key is absent.
     */
    private class DecorationFinder(val id: UUID?) : Function<Map<UUID, Decoration>, Optional<Decoration>> {
        override fun apply(it: Map<UUID, Decoration>): Optional<Decoration> {
            return when (val result = it[id]) {
                null -> Optional.Empty.INSTANCE as Optional<Decoration>
                else -> Optional.Present(result)
            }
        }
    }
}
