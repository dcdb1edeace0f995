/*
 * Dagger factory that builds a new HittaSearchRepository on every get call, taking Retrofit and
 * the result transformer from their providers at that moment.
 */
package se.zendeno.postcards.network.hittadotseapi;

import com.melsanor.apputils.network.api.ResultTransformer;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HittaSearchRepositoryFactory implements Factory<HittaSearchRepository> {
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<ResultTransformer<Object>> transformerProvider;

    public HittaSearchRepositoryFactory(Provider<Retrofit> retrofitProvider, Provider<ResultTransformer<Object>> transformerProvider) {
        this.retrofitProvider = retrofitProvider;
        this.transformerProvider = transformerProvider;
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static HittaSearchRepositoryFactory create(Provider<Retrofit> retrofitProvider, Provider<ResultTransformer<Object>> transformerProvider) {
        return new HittaSearchRepositoryFactory(retrofitProvider, transformerProvider);
    }

    @Override
    public HittaSearchRepository get() {
        // Nothing is cached here, so each get yields a separate repository with its own lazily
        // created API.
        return new HittaSearchRepository(retrofitProvider.get(), transformerProvider.get());
    }
}
