/*
 * Dagger factory that builds an EmojiModelImpl from an emoji loader provider and a flow actions
 * provider.
 */
package se.zendeno.postcards.createpostcardflow.editors.emoji.picker;

import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowActions;
import se.zendeno.postcards.repositories.EmojiLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmojiModelImplFactory implements Factory<EmojiModelImpl> {
    private final Provider<EmojiLoader> emojiRepositoryProvider;
    private final Provider<CreatePostcardFlowActions> decorationStateHolderProvider;

    /**
     * Static creator with the same effect as calling the constructor with the two providers.
     */
    public static EmojiModelImplFactory create(Provider<EmojiLoader> emojiRepository, Provider<CreatePostcardFlowActions> decorationStateHolder) {
        return new EmojiModelImplFactory(emojiRepository, decorationStateHolder);
    }

    @Override
    public EmojiModelImpl get() {
        // Each get call queries both providers again and returns a new model, so this factory
        // caches no instance itself.
        return new EmojiModelImpl(this.emojiRepositoryProvider.get(), this.decorationStateHolderProvider.get());
    }

    public EmojiModelImplFactory(Provider<EmojiLoader> emojiRepositoryProvider, Provider<CreatePostcardFlowActions> decorationStateHolderProvider) {
        this.emojiRepositoryProvider = emojiRepositoryProvider;
        this.decorationStateHolderProvider = decorationStateHolderProvider;
    }
}
