/*
 * Lazy initializer that creates the PostcardImageApi proxy from the Retrofit instance as given,
 * with its existing HTTP client.
 */
package se.zendeno.postcards.network.postcardsapi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import retrofit2.Retrofit;

final class PostcardUploadApiInitializer extends Lambda<PostcardImageApi> implements Function0<PostcardImageApi> {
    final Retrofit retrofit;

    @Override
    public final PostcardImageApi invoke() {
        return retrofit.create(PostcardImageApi.class);
    }

    PostcardUploadApiInitializer(Retrofit retrofit) {
        // Arity 0, as Function0 requires.
        super(0);
        this.retrofit = retrofit;
    }
}
