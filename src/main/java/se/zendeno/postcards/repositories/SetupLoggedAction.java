/*
 * Writes a debug log line once the whole emoji setup chain in EmojiLoader has completed without
 * error.
 */
package se.zendeno.postcards.repositories;

import io.reactivex.functions.Action;
import timber.log.Timber;

final class SetupLoggedAction implements Action {
    public static final SetupLoggedAction instance = new SetupLoggedAction();

    @Override
    public final void run() {
        Timber.d("Emojis set up");
    }
}
