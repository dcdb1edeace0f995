package se.zendeno.postcards.createpostcardflow.editors.emoji.picker;

import app.state.PresenterModel;

import io.reactivex.x;

import java.util.List;

/**
 * The source of the emoji list and the sink for picked emojis.
 */
public interface EmojiModel extends PresenterModel {
    x<List<CharSequence>> getEmojis();

    void addEmoji(CharSequence emoji);
}
