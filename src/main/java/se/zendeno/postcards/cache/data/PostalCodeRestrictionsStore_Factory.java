/*
 * Supplies PostalCodeRestrictionsStore instances through Dagger's Factory interface. Each get()
 * call asks both held providers for a Context and a Moshi and builds a new store, each with its
 * own subject.
 */
package se.zendeno.postcards.cache.data;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostalCodeRestrictionsStore_Factory implements Factory<PostalCodeRestrictionsStore> {
    private final Provider<Context> contextProvider;
    private final Provider<Moshi> moshiProvider;

    public PostalCodeRestrictionsStore_Factory(Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
        this.contextProvider = contextProvider;
        this.moshiProvider = moshiProvider;
    }

    @Override
    public PostalCodeRestrictionsStore get() {
        // A new store means a new BehaviorSubject, so values emitted by one store are not seen by
        // subscribers of another.
        return new PostalCodeRestrictionsStore(contextProvider.get(), moshiProvider.get());
    }

    public static PostalCodeRestrictionsStore_Factory create(Provider<Context> contextProvider,
            Provider<Moshi> moshiProvider) {
        return new PostalCodeRestrictionsStore_Factory(contextProvider, moshiProvider);
    }
}
