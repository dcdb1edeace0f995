/*
 * Connects EmojiCompat's init callback to an RxJava CompletableEmitter: a successful load
 * completes the emitter and a failure errors it. The Completable built in EmojiLoader ends only
 * when font loading does.
 */
package se.zendeno.postcards.repositories;

import androidx.emoji2.text.EmojiCompat;

import io.reactivex.CompletableEmitter;
import timber.log.Timber;

public final class EmojiInitCallback extends EmojiCompat.InitCallback {
    final CompletableEmitter emitter;

    @Override
    public void onFailed(Throwable throwable) {
        Timber.d(throwable, "EmojiCompat failed to load");
        if (throwable != null) {
            emitter.onError(throwable);
        } else {
            // A failure without a cause still errors the emitter, using a generic
            // RuntimeException.
            emitter.onError(new RuntimeException("Unknown error"));
        }

    }

    @Override
    public void onInitialized() {
        Timber.d("EmojiCompat loaded");
        emitter.onComplete();
    }

    EmojiInitCallback(CompletableEmitter emitter) {
        super();
        this.emitter = emitter;
    }
}
