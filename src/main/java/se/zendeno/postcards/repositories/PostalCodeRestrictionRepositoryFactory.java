package se.zendeno.postcards.repositories;

import se.zendeno.postcards.cache.update.CacheUpdater;

/**
 * Creates a PostalCodeRestrictionRepository from the cache updater provider.
 */
public final class PostalCodeRestrictionRepositoryFactory implements e.b.d_2<PostalCodeRestrictionRepository> {
    private final g.a.a<CacheUpdater> jsonCacheRepositoryProvider;

    public PostalCodeRestrictionRepositoryFactory(g.a.a<CacheUpdater> jsonCacheRepositoryProvider) {
        this.jsonCacheRepositoryProvider = jsonCacheRepositoryProvider;
    }

    public static PostalCodeRestrictionRepositoryFactory create(g.a.a<CacheUpdater> jsonCacheRepositoryProvider) {
        return new PostalCodeRestrictionRepositoryFactory(jsonCacheRepositoryProvider);
    }

    /**
     * Each call builds a new repository, so cache subscriptions are not shared between instances.
     */
    @Override
    public PostalCodeRestrictionRepository get() {
        return new PostalCodeRestrictionRepository(this.jsonCacheRepositoryProvider.get());
    }
}
