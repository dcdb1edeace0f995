/*
 * Presenter contract for the color picker, bound to ColorPickerView, that accepts a chosen color.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker.presenter;

import app.state.MvpPresenter;
import se.zendeno.postcards.data.Color;

public interface ColorPickerPresenter extends MvpPresenter<ColorPickerView> {
    void onColorSelected(Color color);
}
