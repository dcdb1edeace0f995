/*
 * Emoji picker model that reads its list from an EmojiLoader and turns a picked emoji into a new
 * decoration. The constructor builds the list Single once, and every getEmojis call returns that
 * same instance. addEmoji sends each new decoration to the shared CreatePostcardFlowActions holder
 * through updateDecoration.
 */
package se.zendeno.postcards.createpostcardflow.editors.emoji.picker;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.Single;

import java.util.List;
import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowActions;
import se.zendeno.postcards.data.Decoration;
import se.zendeno.postcards.data.Sticker;
import se.zendeno.postcards.repositories.EmojiLoader;

public final class EmojiModelImpl implements EmojiModel {
    private final Single<List<CharSequence>> emojis;
    private final CreatePostcardFlowActions decorationStateHolder;

    public EmojiModelImpl(EmojiLoader emojiRepository, CreatePostcardFlowActions decorationStateHolder) {
        Intrinsics.checkNotNullParameter(emojiRepository, "emojiRepository");
        Intrinsics.checkNotNullParameter(decorationStateHolder, "decorationStateHolder");
        this.decorationStateHolder = decorationStateHolder;
        // observeOn delivers the list to subscribers on the main scheduler, so callers can update
        // views directly from the result.
        Single<List<CharSequence>> observable = emojiRepository.getEmojiList().observeOn(MainThreadScheduler.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(observable, "emojiRepository.getEmoji\u2026nsureMainThreadScheduler)");
        this.emojis = observable;
    }

    @Override
    public Single<List<CharSequence>> getEmojis() {
        return this.emojis;
    }

    @Override
    public void addEmoji(CharSequence emoji) {
        Intrinsics.checkNotNullParameter(emoji, "emoji");
        CreatePostcardFlowActions createPostcardFlowActions = this.decorationStateHolder;
        // A fresh random id on each call means picking the same emoji twice yields two separate
        // decorations.
        UUID uuid = UUID.randomUUID();
        Intrinsics.checkNotNullExpressionValue(uuid, "UUID.randomUUID()");
        // Every emoji gets the same fixed position and style arguments; only the id and sticker
        // differ.
        createPostcardFlowActions.updateDecoration(new Decoration(uuid, new Sticker.EmojiSticker(emoji), 0.5f, 0.5f, 17, 1f, 0f));
    }
}
