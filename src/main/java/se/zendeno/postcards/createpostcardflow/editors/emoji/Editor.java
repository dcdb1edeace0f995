/*
 * Binds a stickers tool fragment; the nested component creates Editor instances.
 */
package se.zendeno.postcards.createpostcardflow.editors.emoji;

public interface Editor {
	void bind(se.zendeno.postcards.createpostcardflow.editors.stickers.StickersToolFragment target);
	
	interface EditorComponent {
		Editor create();
	}
}
