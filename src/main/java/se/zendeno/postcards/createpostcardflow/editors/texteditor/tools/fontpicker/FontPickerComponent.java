/*
 * Injection entry points for the font picker fragment: a component that fills the fragment's
 * fields and a factory interface that hands out that component.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.fontpicker;

public interface FontPickerComponent {
    void inject(FontPickerFragment fontPickerFragment);

    public interface ComponentFactory {
        FontPickerComponent getListener();
    }
}
