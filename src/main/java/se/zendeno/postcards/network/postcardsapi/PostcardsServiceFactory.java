/*
 * Dagger factory that builds a CartRepository from the same two inputs PostcardsApi2 uses, an
 * injected Retrofit and result transformer.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.melsanor.apputils.network.api.ResultTransformer;
import dagger.internal.Factory;
import javax.inject.Provider;
import org.jetbrains.annotations.NotNull;
import retrofit2.Retrofit;

public final class PostcardsServiceFactory implements Factory<CartRepository> {
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<ResultTransformer<Object>> transformerProvider;

    public PostcardsServiceFactory(
            Provider<Retrofit> retrofitProvider,
            Provider<ResultTransformer<Object>> transformerProvider
    ) {
        this.retrofitProvider = retrofitProvider;
        this.transformerProvider = transformerProvider;
    }

    /**
     * Only stores the providers; nothing is fetched until get is called.
     */
    @NotNull
    public static PostcardsServiceFactory create(
            Provider<Retrofit> retrofitProvider,
            Provider<ResultTransformer<Object>> transformerProvider
    ) {
        return new PostcardsServiceFactory(retrofitProvider, transformerProvider);
    }

    @Override
    @NotNull
    public CartRepository get() {
        // Both providers are queried on every get and a new CartRepository is constructed each
        // time; the factory keeps no instance itself.
        Object retrofit = this.retrofitProvider.get();
        Object transformer = this.transformerProvider.get();
        return new CartRepository((Retrofit) retrofit, (ResultTransformer<Object>) transformer);
    }
}
