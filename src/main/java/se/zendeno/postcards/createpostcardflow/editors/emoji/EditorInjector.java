/*
 * Injects an emoji presenter into a stickers tool fragment by assigning the fragment's presenter
 * field directly.
 */
package se.zendeno.postcards.createpostcardflow.editors.emoji;

import se.zendeno.postcards.createpostcardflow.editors.emoji.picker.EmojiPresenter;

public final class EditorInjector {
	public static void injectView(final se.zendeno.postcards.createpostcardflow.editors.stickers.StickersToolFragment target, final EmojiPresenter value) {
		target.presenter = value;
	}
}
