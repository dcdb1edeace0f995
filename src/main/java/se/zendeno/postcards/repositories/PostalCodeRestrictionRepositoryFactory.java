/*
 * Dagger factory that builds a PostalCodeRestrictionRepository from a CacheUpdater provider.
 */
package se.zendeno.postcards.repositories;

import se.zendeno.postcards.cache.update.CacheUpdater;

public final class PostalCodeRestrictionRepositoryFactory implements dagger.internal.Factory<PostalCodeRestrictionRepository> {
    private final javax.inject.Provider<CacheUpdater> jsonCacheRepositoryProvider;

    public PostalCodeRestrictionRepositoryFactory(javax.inject.Provider<CacheUpdater> jsonCacheRepositoryProvider) {
        this.jsonCacheRepositoryProvider = jsonCacheRepositoryProvider;
    }

    public static PostalCodeRestrictionRepositoryFactory create(javax.inject.Provider<CacheUpdater> jsonCacheRepositoryProvider) {
        return new PostalCodeRestrictionRepositoryFactory(jsonCacheRepositoryProvider);
    }

    @Override
    public PostalCodeRestrictionRepository get() {
        // Each call asks the provider for a CacheUpdater and constructs a new repository, which
        // reads the cache subject in its constructor.
        return new PostalCodeRestrictionRepository(this.jsonCacheRepositoryProvider.get());
    }
}
