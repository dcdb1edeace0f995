/*
 * Supplies CheckoutTermsStore instances through Dagger's Factory interface: each get() call asks
 * both held providers for a Context and a Moshi and builds a new store from them.
 */
package se.zendeno.postcards.cache.data;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutTermsStore_Factory implements Factory<CheckoutTermsStore> {
    private final Provider<Context> contextProvider;
    private final Provider<Moshi> moshiProvider;

    public CheckoutTermsStore_Factory(Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
        this.contextProvider = contextProvider;
        this.moshiProvider = moshiProvider;
    }

    @Override
    public CheckoutTermsStore get() {
        // The providers are asked here, on every call, not when the factory is built, so each
        // store gets whatever the providers return at that moment.
        return new CheckoutTermsStore(contextProvider.get(), moshiProvider.get());
    }

    public static CheckoutTermsStore_Factory create(Provider<Context> contextProvider,
            Provider<Moshi> moshiProvider) {
        return new CheckoutTermsStore_Factory(contextProvider, moshiProvider);
    }
}
