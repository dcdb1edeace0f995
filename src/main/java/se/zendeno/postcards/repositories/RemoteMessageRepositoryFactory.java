/*
 * A Dagger factory that builds a RemoteMessageRepository from four providers, reading each
 * provider once on every get(). No instance is cached here. Each construction also reconfigures
 * Firebase Remote Config and starts another fetch, because the repository's constructor does that.
 */
package se.zendeno.postcards.repositories;

import dagger.internal.Factory;
import javax.inject.Provider;
import se.zendeno.postcards.cache.update.CacheUpdater;
import se.zendeno.postcards.network.ApiEnvironment;
import se.zendeno.postcards.preferences.Settings;

public final class RemoteMessageRepositoryFactory implements Factory<RemoteMessageRepository> {
    /**
     * Supplies the CacheUpdater whose RemoteConfigStore cache provides the repository's config
     * stream.
     */
    private final Provider<CacheUpdater> jsonCacheRepositoryProvider;
    private final Provider<Settings> preferencesProvider;
    private final Provider<UserInformationRepository> userInformationRepositoryProvider;
    private final Provider<ApiEnvironment> environmentProvider;

    public RemoteMessageRepositoryFactory(Provider<CacheUpdater> jsonCacheRepositoryProvider, Provider<Settings> preferencesProvider, Provider<UserInformationRepository> userInformationRepositoryProvider, Provider<ApiEnvironment> environmentProvider) {
        this.jsonCacheRepositoryProvider = jsonCacheRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.userInformationRepositoryProvider = userInformationRepositoryProvider;
        this.environmentProvider = environmentProvider;
    }

    @Override
    public RemoteMessageRepository get() {
        // Arguments are passed by position and must stay in the constructor's order: cache
        // updater, settings, user information repository, then API environment.
        return new RemoteMessageRepository(jsonCacheRepositoryProvider.get(), preferencesProvider.get(), userInformationRepositoryProvider.get(), environmentProvider.get());
    }

    /**
     * Static entry point that takes the same providers, in the same order, as the constructor.
     */
    public static RemoteMessageRepositoryFactory create(Provider<CacheUpdater> jsonCacheRepositoryProvider, Provider<Settings> preferencesProvider, Provider<UserInformationRepository> userInformationRepositoryProvider, Provider<ApiEnvironment> environmentProvider) {
        return new RemoteMessageRepositoryFactory(jsonCacheRepositoryProvider, preferencesProvider, userInformationRepositoryProvider, environmentProvider);
    }
}
