/*
 * Dagger factory that builds EmojiPresenterImpl from a model provider.
 */
package se.zendeno.postcards.createpostcardflow.editors.emoji.picker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmojiPresenterFactory implements Factory<EmojiPresenterImpl> {
    private final Provider<EmojiModel> modelProvider;

    public static EmojiPresenterFactory create(Provider<EmojiModel> model) {
        return new EmojiPresenterFactory(model);
    }

    @Override
    public EmojiPresenterImpl get() {
        // Builds a new presenter on every call, using whatever model the provider supplies at that
        // moment.
        return new EmojiPresenterImpl(this.modelProvider.get());
    }

    public EmojiPresenterFactory(Provider<EmojiModel> modelProvider) {
        this.modelProvider = modelProvider;
    }
}
