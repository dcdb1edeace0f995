package se.zendeno.postcards.network.postcardsapi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builds a second image service with the injected OkHttpClient in place of Retrofit's own client.
 */
final class PostcardUploadClientInitializer extends Lambda<PostcardImageApi> implements Function0<PostcardImageApi> {
    final OkHttpClient okHttpClient;
    final Retrofit retrofit;

    // Same configuration as the main API, but with its own HTTP client for the file uploads
    @Override
    public final PostcardImageApi invoke() {
        return retrofit.newBuilder().client(okHttpClient).build().create(PostcardImageApi.class);
    }

    PostcardUploadClientInitializer(Retrofit retrofit, OkHttpClient okHttpClient) {
        super(0);
        this.retrofit = retrofit;
        this.okHttpClient = okHttpClient;
    }
}
