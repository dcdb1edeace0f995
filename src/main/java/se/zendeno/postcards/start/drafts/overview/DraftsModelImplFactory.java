/*
 * Dagger factory that builds a new DraftsModelImpl on each get() call. It takes the postcard
 * repository and the postcard size repository from their providers at that moment. create is the
 * static way to wrap two providers in a factory.
 */
package se.zendeno.postcards.start.drafts.overview;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.zendeno.postcards.repositories.PostcardRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepository;

public final class DraftsModelImplFactory implements Factory<DraftsModelImpl> {
  private final Provider<PostcardRepository> postcardsRepositoryProvider;

  private final Provider<PostcardSizeRepository> sizeRepositoryProvider;

  public DraftsModelImplFactory(Provider<PostcardRepository> postcardsRepositoryProvider,
      Provider<PostcardSizeRepository> sizeRepositoryProvider) {
    this.postcardsRepositoryProvider = postcardsRepositoryProvider;
    this.sizeRepositoryProvider = sizeRepositoryProvider;
  }

  @Override
  public DraftsModelImpl get() {
    // Both providers are asked again on every call, so two calls produce two separate models, each
    // with its own drafts stream.
    return new DraftsModelImpl(postcardsRepositoryProvider.get(), sizeRepositoryProvider.get());
  }

  public static DraftsModelImplFactory create(
      Provider<PostcardRepository> postcardsRepositoryProvider,
      Provider<PostcardSizeRepository> sizeRepositoryProvider) {
    return new DraftsModelImplFactory(postcardsRepositoryProvider, sizeRepositoryProvider);
  }
}
