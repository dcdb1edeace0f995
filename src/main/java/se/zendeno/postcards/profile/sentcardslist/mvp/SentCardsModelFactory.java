/*
 * Creates a new SentCardsModelImpl on each get call from two repository providers. The providers
 * are asked for their repositories only inside get, not at construction, so the factory can be
 * built before those repositories exist. Caching the model is left to whatever wraps this factory;
 * the component wraps it with DoubleCheck.
 */
package se.zendeno.postcards.profile.sentcardslist.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.zendeno.postcards.repositories.PostcardRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepository;

/**
 * Factory for [SentCardsModel]
 */
public final class SentCardsModelFactory implements Factory<SentCardsModelImpl> {
  private final Provider<PostcardRepository>  postcardsRepositoryProvider;

  private final Provider<PostcardSizeRepository>  postcardSizeRepositoryProvider;

  public SentCardsModelFactory(Provider<PostcardRepository> postcardsRepositoryProvider,
      Provider<PostcardSizeRepository> postcardSizeRepositoryProvider) {
    this.postcardsRepositoryProvider = postcardsRepositoryProvider;
    this.postcardSizeRepositoryProvider = postcardSizeRepositoryProvider;
  }


  public static SentCardsModelFactory create(Provider<PostcardRepository> postcardsRepositoryProvider,
      Provider<PostcardSizeRepository> postcardSizeRepositoryProvider) {
    return new SentCardsModelFactory(postcardsRepositoryProvider, postcardSizeRepositoryProvider);
  }

  @Override
  public SentCardsModelImpl get() {
    return new SentCardsModelImpl(postcardsRepositoryProvider.get(), postcardSizeRepositoryProvider.get());
  }
}
