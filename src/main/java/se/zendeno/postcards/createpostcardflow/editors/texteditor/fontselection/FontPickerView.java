/*
 * View side of the font picker contract: receives the complete list of families with their
 * selection flags each time the presenter recombines them.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.fontselection;

import java.util.List;

import app.state.PresenterView;
import se.zendeno.postcards.data.FontFamilyListItem;

public interface FontPickerView extends PresenterView {
    void showFontFamilies(List<FontFamilyListItem> fontFamilies);
}
