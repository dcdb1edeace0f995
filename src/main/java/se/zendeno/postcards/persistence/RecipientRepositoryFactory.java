/*
 * Dagger factory that builds a new RecipientRepository from the provided database on each get
 * call, with no caching of its own.
 */
package se.zendeno.postcards.persistence;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipientRepositoryFactory implements Factory<RecipientRepository> {
    private final Provider<PostcardsDatabase> databaseProvider;

    public RecipientRepositoryFactory(Provider<PostcardsDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static RecipientRepositoryFactory create(Provider<PostcardsDatabase> databaseProvider) {
        return new RecipientRepositoryFactory(databaseProvider);
    }

    @Override
    public RecipientRepository get() {
        // The repository pulls its two DAOs from this database in its constructor, so the provider
        // must hand back a built database.
        return new RecipientRepository((PostcardsDatabase) this.databaseProvider.get());
    }
}
