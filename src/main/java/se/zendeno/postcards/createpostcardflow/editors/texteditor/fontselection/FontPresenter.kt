/*
 * Connects a font picker to the text editor model. The list of fonts comes straight from the font
 * repository. The current font is read from the model's style stream. A picked font is written
 * back through setFont, which then emits again on that same stream.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.fontselection

import io.reactivex.Observable
import io.reactivex.functions.Function
import se.zendeno.postcards.createpostcardflow.editors.texteditor.mvp.TextEditorView
import se.zendeno.postcards.data.Decoration
import se.zendeno.postcards.data.FontFamily
import se.zendeno.postcards.data.Sticker
import se.zendeno.postcards.repositories.FontRepository

class FontPresenter(
    private val fontsRepository: FontRepository,
    private val textEditorModel: TextEditorView
) : FontPickerModel {

    private val selectedFont = textEditorModel.observeStyle().map(FontMapper)

    override fun observeFontFamilies(): Observable<List<FontFamily>> {
        return fontsRepository.fontsObservable.toObservable()
    }

    override fun observeSelectedFontFamily(): Observable<FontFamily> {
        return selectedFont
    }

    override fun saveSelectedFontFamily(fontFamily: FontFamily) {
        textEditorModel.setFont(fontFamily)
    }

    private object FontMapper : Function<Decoration, FontFamily> {
        override fun apply(t: Decoration): FontFamily {
            // The cast to TextSticker means a style stream carrying any other sticker type fails
            // with ClassCastException.
            return t.sticker.let { it as Sticker.TextSticker }.font
        }
    }
}
