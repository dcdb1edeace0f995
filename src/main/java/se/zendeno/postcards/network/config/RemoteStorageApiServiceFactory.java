/*
 * Dagger factory that hands out a new RemoteStorageApiService on every get(), taking the Retrofit
 * instance from the provider at that call; create is a static shortcut to the constructor.
 */
package se.zendeno.postcards.network.config;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RemoteStorageApiServiceFactory implements Factory<RemoteStorageApiService> {
    private final Provider<Retrofit> retrofitProvider;

    public RemoteStorageApiServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static RemoteStorageApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new RemoteStorageApiServiceFactory(retrofitProvider);
    }

    @Override
    public RemoteStorageApiService get() {
        return new RemoteStorageApiService(this.retrofitProvider.get());
    }
}
