/*
 * Resolves both providers each time get is called and passes their results to HittaRepository in
 * constructor order. create is a static shorthand for the constructor. Whether successive
 * repositories share a search service or country repository depends on how the providers are
 * scoped.
 */
package se.zendeno.postcards.repositories;

import dagger.internal.Factory;
import javax.inject.Provider;

import se.zendeno.postcards.network.hittadotseapi.HittaSearchRepository;

/**
 * Builds a HittaRepository even though this factory is named for addresses; a new instance is
 * created on every get().
 */
public final class HittaRepositoryFactory implements Factory<HittaRepository> {
	private final Provider<HittaSearchRepository> hitTaDotSeApiProvider;
	private final Provider<CountryRepository> countryRepositoryProvider;

	public HittaRepositoryFactory(Provider<HittaSearchRepository> hitTaDotSeApiProvider,
			Provider<CountryRepository> countryRepositoryProvider) {
		this.hitTaDotSeApiProvider = hitTaDotSeApiProvider;
		this.countryRepositoryProvider = countryRepositoryProvider;
	}

	public static HittaRepositoryFactory create(Provider<HittaSearchRepository> hitTaDotSeApiProvider,
			Provider<CountryRepository> countryRepositoryProvider) {
		return new HittaRepositoryFactory(hitTaDotSeApiProvider, countryRepositoryProvider);
	}

	@Override
	public HittaRepository get() {
		// The argument order must match HittaRepository's constructor, with the search service
		// first and the country repository second.
		return new HittaRepository(hitTaDotSeApiProvider.get(), countryRepositoryProvider.get());
	}
}
