/*
 * Dagger factory that builds a CardSizesRepository from a Retrofit provider and a
 * result-transformer provider.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.melsanor.apputils.network.api.ResultTransformer;

import javax.inject.Provider;

import dagger.internal.Factory;
import retrofit2.Retrofit;

public final class CardSizesRepositoryFactory implements Factory<CardSizesRepository> {
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<ResultTransformer<Object>> apiResponseTransformerProvider;

    @Override
    public CardSizesRepository get() {
        // Each call reads both providers again and returns a new repository; the factory keeps no
        // instance of its own.
        return new CardSizesRepository(retrofitProvider.get(), apiResponseTransformerProvider.get());
    }

    /**
     * Static counterpart of the constructor; it stores the same two providers and resolves nothing
     * until get is called.
     */
    public static CardSizesRepositoryFactory create(Provider<Retrofit> retrofitProvider,
            Provider<ResultTransformer<Object>> apiResponseTransformerProvider) {
        return new CardSizesRepositoryFactory(retrofitProvider, apiResponseTransformerProvider);
    }

    public CardSizesRepositoryFactory(Provider<Retrofit> retrofitProvider,
            Provider<ResultTransformer<Object>> apiResponseTransformerProvider) {
        this.retrofitProvider = retrofitProvider;
        this.apiResponseTransformerProvider = apiResponseTransformerProvider;
    }
}
