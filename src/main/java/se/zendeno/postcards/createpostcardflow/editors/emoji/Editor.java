package se.zendeno.postcards.createpostcardflow.editors.emoji;

/**
 * Implementations bind dependencies into a ColorEditorFragment; EditorComponent.create supplies
 * one.
 */
public interface Editor {
	void bind(ColorEditorFragment target);
	
	interface EditorComponent {
		Editor create();
	}
}
