/*
 * Dagger factory that builds a PostcardImageRepository from three providers: Retrofit, Settings
 * and the ApiResult transformer.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.melsanor.apputils.network.api.ResultTransformer;

import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

import se.zendeno.postcards.preferences.Settings;

public final class PostcardImageRepositoryFactory implements Factory<PostcardImageRepository> {
    private final Provider<ResultTransformer<Object>> apiResponseTransformerProvider;
    private final Provider<Settings> preferencesProvider;
    private final Provider<Retrofit> retrofitProvider;

    public PostcardImageRepositoryFactory(Provider<Retrofit> retrofitProvider, Provider<Settings> preferencesProvider, Provider<ResultTransformer<Object>> apiResponseTransformerProvider) {
        this.retrofitProvider = retrofitProvider;
        this.preferencesProvider = preferencesProvider;
        this.apiResponseTransformerProvider = apiResponseTransformerProvider;
    }

    /**
     * Static entry point that only wraps the given providers; nothing is fetched from them until
     * get is called.
     */
    public static PostcardImageRepositoryFactory create(Provider<Retrofit> retrofitProvider, Provider<Settings> preferencesProvider, Provider<ResultTransformer<Object>> apiResponseTransformerProvider) {
        return new PostcardImageRepositoryFactory(retrofitProvider, preferencesProvider, apiResponseTransformerProvider);
    }

    @Override
    public PostcardImageRepository get() {
        // Each get call builds a new repository and asks every provider for a value, in the order
        // Retrofit, Settings, transformer; this factory keeps no instance of its own.
        return new PostcardImageRepository((Retrofit) this.retrofitProvider.get(), (Settings) this.preferencesProvider.get(), (ResultTransformer) this.apiResponseTransformerProvider.get());
    }
}
