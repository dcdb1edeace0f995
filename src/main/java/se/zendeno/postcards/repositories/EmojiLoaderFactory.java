package se.zendeno.postcards.repositories;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A Dagger factory that reads the context provider on every get() and returns a new EmojiLoader
 * each time. Nothing is cached here, so each loader has its own subject and emoji list.
 */
public final class EmojiLoaderFactory implements Factory<EmojiLoader> {
    private final Provider<Context> contextProvider;

    public EmojiLoaderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public EmojiLoader get() {
        return new EmojiLoader(this.contextProvider.get());
    }

    public static EmojiLoaderFactory create(Provider<Context> contextProvider) {
        return new EmojiLoaderFactory(contextProvider);
    }
}
