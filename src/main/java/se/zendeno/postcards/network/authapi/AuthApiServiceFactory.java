/*
 * Dagger factory for AuthApiService. It keeps providers rather than instances, so every get call
 * reads each provider again and builds a new service. That service shares nothing with earlier
 * ones unless the providers return shared objects.
 */
package se.zendeno.postcards.network.authapi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

import com.melsanor.apputils.network.api.ResultTransformer;

import se.zendeno.postcards.network.ApiEnvironment;

public final class AuthApiServiceFactory implements Factory<AuthApiService> {
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<ApiEnvironment> environmentProvider;
    private final Provider<ResultTransformer<Object>> transformerProvider;

    public AuthApiServiceFactory(Provider<Retrofit> retrofitProvider, Provider<ApiEnvironment> environmentProvider,
            Provider<ResultTransformer<Object>> transformerProvider) {
        this.retrofitProvider = retrofitProvider;
        this.environmentProvider = environmentProvider;
        this.transformerProvider = transformerProvider;
    }

    /**
     * Static entry point equal to the constructor. It adds no caching, so scoping is left to
     * whoever holds the factory.
     */
    public static AuthApiServiceFactory create(Provider<Retrofit> retrofitProvider,
            Provider<ApiEnvironment> environmentProvider,
            Provider<ResultTransformer<Object>> transformerProvider) {
        return new AuthApiServiceFactory(retrofitProvider, environmentProvider, transformerProvider);
    }

    @Override
    public AuthApiService get() {
        // Provider order matches the AuthApiService constructor parameters.
        return new AuthApiService(retrofitProvider.get(), environmentProvider.get(), transformerProvider.get());
    }
}
