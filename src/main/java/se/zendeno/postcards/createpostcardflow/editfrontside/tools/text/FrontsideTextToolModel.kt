/*
 * Supplies the front-side text editor with the decoration to start from. A null id yields an empty
 * optional without touching the state holder. Any other id looks that id up in the first
 * decoration map the front state holder emits, and the id not being in that map gives the same
 * empty result.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.tools.text

import app.support.Optional
import io.reactivex.Single
import java.util.UUID
import se.zendeno.postcards.createpostcardflow.FrontsidePresenter
import se.zendeno.postcards.createpostcardflow.editors.texteditor.mvp.BaseTextEditorModel
import se.zendeno.postcards.data.Decoration
import se.zendeno.postcards.repositories.ColorPalette
import se.zendeno.postcards.repositories.FontRepository

/**
 * Text tool model for the front of the card: it edits the front decoration with the given id, or a
 * new centered text when the id is null or no longer on the card.
 */
class FrontsideTextToolModel(
    stateHolder: FrontsidePresenter,
    colorsRepository: ColorPalette,
    fontsRepository: FontRepository,
    id: UUID?
) : BaseTextEditorModel(colorsRepository, fontsRepository) {

    /** Reads the front's decorations once, when the editor first asks for its decoration. */
    private val selectedDecoration: Single<Optional<Decoration>> = when (id) {
        // The cast widens Empty to Optional<Decoration>, so both branches share one type.
        null -> Single.just(Optional.Empty.INSTANCE as Optional<Decoration>)
        else -> stateHolder.decorations
            .firstOrError()
            .map { decorations ->
                decorations[id]?.let { Optional.Present(it) } ?: Optional.Empty.INSTANCE as Optional<Decoration>
            }
    }

    /**
     * Every call returns the same Single built at construction.
     */
    override fun loadDecoration(): Single<Optional<Decoration>> = selectedDecoration
}
