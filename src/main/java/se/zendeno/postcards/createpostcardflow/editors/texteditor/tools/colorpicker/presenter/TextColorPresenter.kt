/*
 * Backs the text color picker. Choosing a color writes its int to the text editor. The picked
 * color is the editor's style stream run through TextColorMapper. The offered colors come straight
 * from the palette repository.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker.presenter

import io.reactivex.Single
import io.reactivex.Observable
import se.zendeno.postcards.createpostcardflow.editors.texteditor.mvp.TextEditorView
import se.zendeno.postcards.data.Color
import se.zendeno.postcards.repositories.ColorPalette

class TextColorPresenter(
    private val colorsRepository: ColorPalette,
    private val textEditorModel: TextEditorView,
) : ColorPickerModel {
    override fun selectColor(color: Color) {
        textEditorModel.setColor(color.color)
    }

    /**
     * Built once at construction, so every getPickedColor call returns this same mapped stream.
     */
    private val textColors = textEditorModel.observeStyle()
        .map(TextColorMapper)

    override fun getPickedColor(): Observable<Int> {
        return textColors
    }

    override fun getColors(): Single<List<Int>> {
        return colorsRepository.colorsSingle
    }
}
