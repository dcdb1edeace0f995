/*
 * Declares the data source the font picker presenter reads from: a stream of all font families, a
 * stream of the selected family, and a way to store a new selection.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.fontselection;

import io.reactivex.Observable;

import java.util.List;

import app.state.PresenterModel;
import se.zendeno.postcards.data.FontFamily;

public interface FontPickerModel extends PresenterModel {
    Observable<List<FontFamily>> observeFontFamilies();

    Observable<FontFamily> observeSelectedFontFamily();

    void saveSelectedFontFamily(FontFamily fontFamily);
}
