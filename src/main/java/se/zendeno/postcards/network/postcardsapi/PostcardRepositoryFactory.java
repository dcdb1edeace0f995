/*
 * Dagger factory that builds a PostcardRepository from three providers. Each get call reads every
 * provider again and returns a new repository. No object is shared between calls unless a provider
 * itself returns a shared one.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.melsanor.apputils.network.api.ResultTransformer;

import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

import se.zendeno.postcards.preferences.Settings;

public final class PostcardRepositoryFactory implements Factory<PostcardRepository> {
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<Settings> preferencesProvider;
    private final Provider<ResultTransformer<Object>> transformerProvider;

    public PostcardRepositoryFactory(Provider<Retrofit> retrofitProvider, Provider<Settings> preferencesProvider, Provider<ResultTransformer<Object>> transformerProvider) {
        this.retrofitProvider = retrofitProvider;
        this.preferencesProvider = preferencesProvider;
        this.transformerProvider = transformerProvider;
    }

    @Override
    public PostcardRepository get() {
        return new PostcardRepository(this.retrofitProvider.get(), this.preferencesProvider.get(), this.transformerProvider.get());
    }

    /**
     * Only stores the providers without reading any; values are fetched only when get runs.
     */
    public static PostcardRepositoryFactory create(Provider<Retrofit> retrofitProvider, Provider<Settings> preferencesProvider, Provider<ResultTransformer<Object>> transformerProvider) {
        return new PostcardRepositoryFactory(retrofitProvider, preferencesProvider, transformerProvider);
    }
}
