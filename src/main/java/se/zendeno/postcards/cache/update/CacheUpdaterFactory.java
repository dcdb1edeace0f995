/*
 * Dagger factory that builds a CacheUpdater from four providers, reading each provider every time
 * get() is called. CacheUpdater starts loading and refreshing its caches in its constructor, so
 * each get() call starts that work anew.
 */
package se.zendeno.postcards.cache.update;

import android.content.Context;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

import se.zendeno.postcards.cache.JsonFileCache;
import se.zendeno.postcards.network.config.RemoteStorageApiService;
import se.zendeno.postcards.preferences.Settings;

public final class CacheUpdaterFactory implements Factory<CacheUpdater> {
    private final Provider<Context> contextProvider;
    private final Provider<Set<JsonFileCache<?>>> cachesProvider;
    private final Provider<Settings> preferencesProvider;
    private final Provider<RemoteStorageApiService> remoteStorageProvider;

    /**
     * Takes the remote storage provider before the preferences provider, the same order
     * CacheUpdater's constructor uses. The field declarations are in another order.
     */
    public CacheUpdaterFactory(Provider<Context> contextProvider, Provider<Set<JsonFileCache<?>>> cachesProvider, Provider<RemoteStorageApiService> remoteStorageProvider, Provider<Settings> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.cachesProvider = cachesProvider;
        this.remoteStorageProvider = remoteStorageProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static CacheUpdaterFactory create(Provider<Context> contextProvider, Provider<Set<JsonFileCache<?>>> cachesProvider, Provider<RemoteStorageApiService> remoteStorageProvider, Provider<Settings> preferencesProvider) {
        return new CacheUpdaterFactory(contextProvider, cachesProvider, remoteStorageProvider, preferencesProvider);
    }

    /**
     * Every call constructs and returns a new CacheUpdater with freshly fetched dependencies.
     */
    @Override
    public CacheUpdater get() {
        return new CacheUpdater(this.contextProvider.get(), this.cachesProvider.get(), this.remoteStorageProvider.get(), this.preferencesProvider.get());
    }
}
