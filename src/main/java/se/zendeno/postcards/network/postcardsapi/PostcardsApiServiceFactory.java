/*
 * Dagger factory that builds a new PostcardsRepository on each get call, passing it the Retrofit
 * instance and ResultTransformer currently supplied by the two injected providers. newInstance is
 * a static shorthand for the constructor.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.melsanor.apputils.network.api.ResultTransformer;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class PostcardsApiServiceFactory implements Factory<PostcardsRepository> {
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<ResultTransformer<Object>> apiProvider;

    public PostcardsApiServiceFactory(Provider<Retrofit> retrofitProvider,
            Provider<ResultTransformer<Object>> apiProvider) {
        this.retrofitProvider = retrofitProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public PostcardsRepository get() {
        // Both providers are queried at call time, not at construction, so their values are
        // resolved lazily.
        return new PostcardsRepository(retrofitProvider.get(), apiProvider.get());
    }

    public static PostcardsApiServiceFactory newInstance(Provider<Retrofit> retrofitProvider,
            Provider<ResultTransformer<Object>> apiProvider) {
        return new PostcardsApiServiceFactory(retrofitProvider, apiProvider);
    }
}
