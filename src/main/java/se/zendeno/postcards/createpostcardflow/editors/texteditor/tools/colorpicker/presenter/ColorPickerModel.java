/*
 * Model contract for the color picker: a stream of the picked color, a one-shot list of palette
 * colors as ints, and color selection.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker.presenter;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import app.state.PresenterModel;
import se.zendeno.postcards.data.Color;

public interface ColorPickerModel extends PresenterModel {
    Observable<Integer> getPickedColor();

    Single<List<Integer>> getColors();

    void selectColor(Color color);
}
