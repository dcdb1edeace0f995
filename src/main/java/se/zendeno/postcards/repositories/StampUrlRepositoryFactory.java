/*
 * A Dagger factory that creates a new StampUrlRepository on each get call. Each time, it pulls the
 * stamp service, the UserInformationRepository and Picasso from their providers, and create only
 * wraps the constructor.
 */
package se.zendeno.postcards.repositories;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import javax.inject.Provider;

import se.zendeno.postcards.network.postcardsapi.StampService;

public final class StampUrlRepositoryFactory implements Factory<StampUrlRepository> {
	private final Provider<StampService> stampApiServiceProvider;
	/**
	 * This provider supplies the UserInformationRepository that the repository reads the current
	 * region from.
	 */
	private final Provider<UserInformationRepository> termsProvider;
	private final Provider<Picasso> picassoProvider;

	public StampUrlRepositoryFactory(Provider<StampService> stampApiServiceProvider,
			Provider<UserInformationRepository> termsProvider,
			Provider<Picasso> picassoProvider) {
		this.stampApiServiceProvider = stampApiServiceProvider;
		this.termsProvider = termsProvider;
		this.picassoProvider = picassoProvider;
	}

	public static StampUrlRepositoryFactory create(Provider<StampService> stampApiServiceProvider,
			Provider<UserInformationRepository> termsProvider,
			Provider<Picasso> picassoProvider) {
		return new StampUrlRepositoryFactory(stampApiServiceProvider, termsProvider, picassoProvider);
	}

	@Override
	public StampUrlRepository get() {
		// Each call yields a repository with its own empty URL cache. No region subscription is
		// started here; that happens only when subscribeToRegionChanges is called.
		return new StampUrlRepository(stampApiServiceProvider.get(), termsProvider.get(), picassoProvider.get());
	}
}
