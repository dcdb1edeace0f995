/*
 * Assigns the presenter that onViewCreated and onActivityCreated read; both throw if this has not
 * run first.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker;

import se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker.presenter.ColorPickerPresenter;

public final class ColorPickerFragmentInjector {
    public static void injectPresenter(ColorPickerFragment colorPickerFragment, ColorPickerPresenter colorPickerPresenter) {
        colorPickerFragment.presenter = colorPickerPresenter;
    }
}
