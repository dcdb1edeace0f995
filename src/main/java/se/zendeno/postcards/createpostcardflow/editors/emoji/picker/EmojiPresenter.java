/*
 * Emoji picker presenter; the view reports each tapped emoji through onEmojiSelected.
 */
package se.zendeno.postcards.createpostcardflow.editors.emoji.picker;

import app.state.MvpPresenter;

public interface EmojiPresenter extends MvpPresenter<EmojiView> {
	void onEmojiSelected(CharSequence emoji);
}
