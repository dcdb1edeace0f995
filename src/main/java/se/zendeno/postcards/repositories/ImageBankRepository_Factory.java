/*
 * Dagger factory that holds one provider for each of the four ImageBankRepository dependencies.
 * Each get call pulls a value from every provider at that moment and builds a new repository, and
 * the constructor of that repository starts an image bank fetch right away. The static create
 * method only wraps the four providers in a factory and calls none of them. Any reuse of one
 * repository instance is left to whoever holds the factory.
 */
package se.zendeno.postcards.repositories;

import android.content.Context;

import se.zendeno.postcards.network.postcardsapi.PostcardImageRepository;

public final class ImageBankRepository_Factory implements dagger.internal.Factory<ImageBankRepository> {

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<UserInformationRepository> userInformationProvider;

  private final javax.inject.Provider<com.squareup.sqlbrite3.BriteContentResolver> briteContentResolverProvider;

  private final javax.inject.Provider<PostcardImageRepository> imageApiServiceProvider;

  public ImageBankRepository_Factory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<UserInformationRepository> userInformationProvider,
      javax.inject.Provider<com.squareup.sqlbrite3.BriteContentResolver> briteContentResolverProvider,
      javax.inject.Provider<PostcardImageRepository> imageApiServiceProvider) {
    this.contextProvider = contextProvider;
    this.userInformationProvider = userInformationProvider;
    this.briteContentResolverProvider = briteContentResolverProvider;
    this.imageApiServiceProvider = imageApiServiceProvider;
  }

  @Override
  public ImageBankRepository get() {
    // Every call builds a separate repository with its own subject and its own fetch, so states
    // are not shared between instances.
    return new ImageBankRepository(contextProvider.get(), userInformationProvider.get(), briteContentResolverProvider.get(), imageApiServiceProvider.get());
  }

  public static ImageBankRepository_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<UserInformationRepository> userInformationProvider,
      javax.inject.Provider<com.squareup.sqlbrite3.BriteContentResolver> briteContentResolverProvider,
      javax.inject.Provider<PostcardImageRepository> imageApiServiceProvider) {
    return new ImageBankRepository_Factory(contextProvider, userInformationProvider, briteContentResolverProvider, imageApiServiceProvider);
  }
}
