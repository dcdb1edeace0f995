/*
 * Dagger factory that builds a CheckoutRepository from three providers, fetching a Retrofit, Moshi
 * and ResultTransformer from them on every get call.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.melsanor.apputils.network.api.ResultTransformer;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class CheckoutRepositoryFactory implements Factory<CheckoutRepository> {
    private final Provider<Retrofit> retrofit;
    private final Provider<Moshi> moshi;
    private final Provider<ResultTransformer<Object>> transformer;

    public CheckoutRepositoryFactory(final Provider<Retrofit> retrofitProvider, final Provider<Moshi> moshiProvider, final Provider<ResultTransformer<Object>> transformerProvider) {
        this.retrofit = retrofitProvider;
        this.moshi = moshiProvider;
        this.transformer = transformerProvider;
    }

    /**
     * Static entry point that behaves the same as the constructor.
     */
    public static CheckoutRepositoryFactory create(final Provider<Retrofit> retrofit, final Provider<Moshi> moshi, final Provider<ResultTransformer<Object>> transformer) {
        return new CheckoutRepositoryFactory(retrofit, moshi, transformer);
    }

    @Override
    public CheckoutRepository get() {
        // No instance is cached here; each call creates a new repository, and any reuse depends on
        // the providers and on the component using this factory.
        return new CheckoutRepository(this.retrofit.get(), this.moshi.get(), this.transformer.get());
    }
}
