/*
 * Emoji picker model: a Single yielding the emoji list and a call that adds a chosen emoji.
 */
package se.zendeno.postcards.createpostcardflow.editors.emoji.picker;

import app.state.PresenterModel;

import io.reactivex.Single;

import java.util.List;

public interface EmojiModel extends PresenterModel {
    Single<List<CharSequence>> getEmojis();

    void addEmoji(CharSequence emoji);
}
