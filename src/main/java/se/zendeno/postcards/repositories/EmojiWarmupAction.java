/*
 * Runs EmojiTextSizer's maximum-size lookup; EmojiLoader runs this first, before the font init.
 */
package se.zendeno.postcards.repositories;

import io.reactivex.functions.Action;

final class EmojiWarmupAction implements Action {
    public static final EmojiWarmupAction instance = new EmojiWarmupAction();

    @Override
    public final void run() {
        EmojiTextSizer.INSTANCE.findMaxEmojiTextSize();
    }
}
