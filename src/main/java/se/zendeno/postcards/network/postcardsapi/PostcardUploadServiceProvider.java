/*
 * Zero-argument Kotlin function returning a PostcardUploadService2 proxy made by the captured
 * Retrofit; every invoke() creates a new proxy.
 */
package se.zendeno.postcards.network.postcardsapi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import retrofit2.Retrofit;

// Creates the upload service on first use of the lazy value.
final class PostcardUploadServiceProvider extends Lambda<PostcardUploadService2> implements Function0<PostcardUploadService2> {
    final Retrofit retrofit;

    PostcardUploadServiceProvider(Retrofit retrofit) {
        // The arity passed to Lambda is 0, matching Function0.
        super(0);
        this.retrofit = retrofit;
    }

    @Override
    public final PostcardUploadService2 invoke() {
        return this.retrofit.create(PostcardUploadService2.class);
    }
}
