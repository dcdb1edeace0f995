/*
 * Retry policy for the downloadable emoji font: a retry is requested five seconds after each
 * unsuccessful attempt.
 */
package se.zendeno.postcards.repositories;

import androidx.emoji2.text.FontRequestEmojiCompatConfig;

public final class FontTimeoutPolicy extends FontRequestEmojiCompatConfig.RetryPolicy {
    FontTimeoutPolicy() {
    }

    @Override
    public long getRetryDelay() {
        // The value is in milliseconds. It is never negative, so retries never stop on their own.
        return 5000L;
    }
}
