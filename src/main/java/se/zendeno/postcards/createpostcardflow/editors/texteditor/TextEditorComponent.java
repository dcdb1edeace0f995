/*
 * Component interface that supplies the font picker's component factory and the color picker
 * component for the text editor.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor;

import se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.fontpicker.FontPickerComponent;
import se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker.ColorPickerComponent;

public interface TextEditorComponent {
    FontPickerComponent.ComponentFactory getFontPicker();

    ColorPickerComponent getColorPicker();
}
