/*
 * Dagger factory that builds a new SearchModelImpl on every get, taking a repository from the
 * provider at that moment; whether that repository is shared depends on the provider.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.hittadotse.search;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.zendeno.postcards.repositories.HittaRepository;

public final class SearchModelImpl_Factory implements Factory<SearchModelImpl> {
  private final Provider<HittaRepository> repositoryProvider;

  public SearchModelImpl_Factory(Provider<HittaRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchModelImpl get() {
    return new SearchModelImpl(repositoryProvider.get());
  }

  /**
   * Only stores the provider, so nothing is resolved until get is called.
   */
  public static SearchModelImpl_Factory create(Provider<HittaRepository> repositoryProvider) {
    return new SearchModelImpl_Factory(repositoryProvider);
  }
}
