/*
 * Injection component that fills ColorPickerFragment; ComponentProvider hands one out.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker;

public interface ColorPickerComponent {

	void inject(ColorPickerFragment fragment);

	interface ComponentProvider {
		ColorPickerComponent getListener();
	}
}
