/*
 * A Dagger factory that builds a new TermsRepository on each get call from the settings,
 * user-information and cache-updater providers. The TermsRepository constructor subscribes to
 * check the accepted version, so every get call also starts that check. Each instance also gets
 * its own subject, separate from other instances.
 */
package se.zendeno.postcards.repositories;

import dagger.internal.Factory;
import javax.inject.Provider;

import se.zendeno.postcards.cache.update.CacheUpdater;
import se.zendeno.postcards.preferences.Settings;

public final class TermsRepositoryFactory implements Factory<TermsRepository> {
	private final Provider<Settings> preferencesProvider;
	private final Provider<UserInformationRepository> userInformationProvider;
	private final Provider<CacheUpdater> jsonCacheProvider;

	public TermsRepositoryFactory(Provider<Settings> preferencesProvider,
			Provider<UserInformationRepository> userInformationProvider,
			Provider<CacheUpdater> jsonCacheProvider) {
		this.preferencesProvider = preferencesProvider;
		this.userInformationProvider = userInformationProvider;
		this.jsonCacheProvider = jsonCacheProvider;
	}

	public static TermsRepositoryFactory create(Provider<Settings> preferencesProvider,
			Provider<UserInformationRepository> userInformationProvider,
			Provider<CacheUpdater> jsonCacheProvider) {
		return new TermsRepositoryFactory(preferencesProvider, userInformationProvider, jsonCacheProvider);
	}

	@Override
	public TermsRepository get() {
		// Providers are read in the constructor's parameter order: settings, user information,
		// then the cache updater.
		return new TermsRepository(preferencesProvider.get(), userInformationProvider.get(), jsonCacheProvider.get());
	}
}
