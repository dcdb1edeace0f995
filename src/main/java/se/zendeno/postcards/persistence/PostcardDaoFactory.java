/*
 * Dagger factory that wraps the provided PostcardsDatabase in a new PostcardRepository on each get
 * call.
 */
package se.zendeno.postcards.persistence;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostcardDaoFactory implements Factory<PostcardRepository> {
    private final Provider<PostcardsDatabase> databaseProvider;

    public PostcardDaoFactory(Provider<PostcardsDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static PostcardDaoFactory create(Provider<PostcardsDatabase> databaseProvider) {
        return new PostcardDaoFactory(databaseProvider);
    }

    @Override
    public PostcardRepository get() {
        // The database provider is asked again on each get, so each repository gets whatever
        // instance that provider hands out.
        return new PostcardRepository((PostcardsDatabase) this.databaseProvider.get());
    }
}
