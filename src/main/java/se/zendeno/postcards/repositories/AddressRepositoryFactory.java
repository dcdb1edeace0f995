package se.zendeno.postcards.repositories;

import dagger.internal.Factory;
import javax.inject.Provider;

import se.zendeno.postcards.network.hittadotseapi.HittaSearchRepository;

/**
 * Builds a HittaRepository even though this factory is named for addresses; a new instance is
 * created on every get().
 */
public final class AddressRepositoryFactory implements Factory<HittaRepository> {
	private final Provider<HittaSearchRepository> hitTaDotSeApiProvider;
	private final Provider<CountryRepository> countryRepositoryProvider;

	public AddressRepositoryFactory(Provider<HittaSearchRepository> hitTaDotSeApiProvider,
			Provider<CountryRepository> countryRepositoryProvider) {
		this.hitTaDotSeApiProvider = hitTaDotSeApiProvider;
		this.countryRepositoryProvider = countryRepositoryProvider;
	}

	public static AddressRepositoryFactory create(Provider<HittaSearchRepository> hitTaDotSeApiProvider,
			Provider<CountryRepository> countryRepositoryProvider) {
		return new AddressRepositoryFactory(hitTaDotSeApiProvider, countryRepositoryProvider);
	}

	@Override
	public HittaRepository get() {
		return new HittaRepository(hitTaDotSeApiProvider.get(), countryRepositoryProvider.get());
	}
}
