/*
 * Dagger factory that builds a PostcardsDatabase from a provided Context by handing it to
 * PostcardsDatabaseFactory.createDatabase.
 */
package se.zendeno.postcards.persistence;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseProvidesFactory implements Factory<PostcardsDatabase> {
    private final Provider<Context> contextProvider;

    public DatabaseProvidesFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DatabaseProvidesFactory create(Provider<Context> contextProvider) {
        return new DatabaseProvidesFactory(contextProvider);
    }

    public static PostcardsDatabase provideDatabase(Context context) {
        // If createDatabase returns null, this throws a NullPointerException with the given
        // message, because the provided type is declared non-nullable.
        PostcardsDatabase database = Preconditions.checkNotNull(PostcardsDatabaseFactory.createDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
        return database;
    }

    @Override
    public PostcardsDatabase get() {
        // Every call fetches the Context again and builds a new database through Room's builder,
        // so any sharing has to come from scoping outside this class.
        return provideDatabase((Context) this.contextProvider.get());
    }
}
