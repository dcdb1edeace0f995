/*
 * View contract for the color picker: shows the palette and the picked color, both as int colors.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker.presenter;

import java.util.List;

import app.state.PresenterView;

public interface ColorPickerView extends PresenterView {
    void showColors(List<Integer> colors);

    void showPickedColor(int color);
}
