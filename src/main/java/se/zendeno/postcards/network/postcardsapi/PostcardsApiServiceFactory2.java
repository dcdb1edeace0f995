/*
 * Supplies PostcardUploadService instances to Dagger from four providers. The constructor and
 * create only store the providers. Each get() asks every provider for a value at that moment and
 * builds a new service. The factory itself caches nothing, so any sharing depends on how the
 * providers are scoped.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.melsanor.apputils.network.api.ResultTransformer;

import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;
import se.zendeno.postcards.preferences.Settings;

/**
 * This class can create an implementation of {@link PostcardUploadService}
 */
public final class PostcardsApiServiceFactory2 implements Factory<PostcardUploadService> {
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<Settings> storeProvider;
    private final Provider<ResultTransformer<Object>> transformerProvider;
    /**
     * Like the other three providers, this one is asked again on every get().
     */
    private final Provider<okhttp3.OkHttpClient> clientProvider;

    public PostcardsApiServiceFactory2(Provider<Retrofit> retrofitProvider, Provider<Settings> storeProvider, Provider<ResultTransformer<Object>> transformerProvider, Provider<okhttp3.OkHttpClient> clientProvider) {
        this.retrofitProvider = retrofitProvider;
        this.storeProvider = storeProvider;
        this.transformerProvider = transformerProvider;
        this.clientProvider = clientProvider;
    }

    public static PostcardsApiServiceFactory2 create(Provider<Retrofit> retrofitProvider, Provider<Settings> storeProvider, Provider<ResultTransformer<Object>> transformerProvider, Provider<okhttp3.OkHttpClient> clientProvider) {
        return new PostcardsApiServiceFactory2(retrofitProvider, storeProvider, transformerProvider, clientProvider);
    }

    /**
     * Provides an implementation of {@link PostcardUploadService}
     */
    @Override
    public PostcardUploadService get() {
        // The arguments go in the order the service constructor takes them: Retrofit, Settings,
        // transformer, then HTTP client.
        return new PostcardUploadService(retrofitProvider.get(), storeProvider.get(), transformerProvider.get(), clientProvider.get());
    }
}
