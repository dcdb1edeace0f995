/*
 * Writes the presenter straight into the fragment's public field, which getPresenter and onCreate
 * then read; both throw if no presenter has been assigned.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.fontpicker;

import se.zendeno.postcards.createpostcardflow.editors.texteditor.fontselection.FontPickerPresenter;

public final class FontPickerFragmentInjector {
    public static void injectPresenter(FontPickerFragment fontPickerFragment, FontPickerPresenter fontPickerPresenter) {
        fontPickerFragment.presenter = fontPickerPresenter;
    }
}
