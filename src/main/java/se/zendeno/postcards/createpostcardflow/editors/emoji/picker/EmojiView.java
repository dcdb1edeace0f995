/*
 * View side of the emoji picker; showEmojis receives the loaded list to display.
 */
package se.zendeno.postcards.createpostcardflow.editors.emoji.picker;

import app.state.PresenterView;

import java.util.List;

public interface EmojiView extends PresenterView {
    void showEmojis(List<? extends CharSequence> emojis);
}
