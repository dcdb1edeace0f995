/*
 * Supplies RemoteConfigStore instances through Dagger's Factory interface: each get() call asks
 * both held providers for a Context and a Moshi and builds a new store.
 */
package se.zendeno.postcards.cache.data;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigStore_Factory implements Factory<RemoteConfigStore> {
    private final Provider<Context> contextProvider;
    private final Provider<Moshi> moshiProvider;

    public RemoteConfigStore_Factory(Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
        this.contextProvider = contextProvider;
        this.moshiProvider = moshiProvider;
    }

    @Override
    public RemoteConfigStore get() {
        // Every call builds a separate store with its own subject, so each subject only carries
        // the loads of its own store.
        return new RemoteConfigStore(contextProvider.get(), moshiProvider.get());
    }

    public static RemoteConfigStore_Factory create(Provider<Context> contextProvider,
            Provider<Moshi> moshiProvider) {
        return new RemoteConfigStore_Factory(contextProvider, moshiProvider);
    }
}
