/*
 * Dagger factory that builds a PostcardsApi2 from an injected Retrofit and result transformer.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.melsanor.apputils.network.api.ResultTransformer;
import dagger.internal.Factory;
import javax.inject.Provider;
import org.jetbrains.annotations.NotNull;
import retrofit2.Retrofit;

public final class PostcardsApiFactory implements Factory<PostcardsApi2> {
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<ResultTransformer<Object>> transformerProvider;

    public PostcardsApiFactory(
            Provider<Retrofit> retrofitProvider,
            Provider<ResultTransformer<Object>> transformerProvider
    ) {
        this.retrofitProvider = retrofitProvider;
        this.transformerProvider = transformerProvider;
    }

    /**
     * Static creator used in place of the constructor; it only stores the providers and resolves
     * nothing yet.
     */
    @NotNull
    public static PostcardsApiFactory create(
            Provider<Retrofit> retrofitProvider,
            Provider<ResultTransformer<Object>> transformerProvider
    ) {
        return new PostcardsApiFactory(retrofitProvider, transformerProvider);
    }

    @Override
    @NotNull
    public PostcardsApi2 get() {
        // Each get call asks both providers again and constructs a new PostcardsApi2, so the
        // factory keeps no instance of its own.
        Object retrofit = this.retrofitProvider.get();
        Object transformer = this.transformerProvider.get();
        return new PostcardsApi2((Retrofit) retrofit, (ResultTransformer<Object>) transformer);
    }
}
