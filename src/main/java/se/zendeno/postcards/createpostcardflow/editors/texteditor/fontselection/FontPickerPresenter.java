/*
 * Presenter contract for the font picker view, adding one callback for when the user picks a
 * family.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.fontselection;

import app.state.MvpPresenter;
import se.zendeno.postcards.data.FontFamily;

public interface FontPickerPresenter extends MvpPresenter<FontPickerView> {
    void onFontFamilySelected(FontFamily fontFamily);
}
