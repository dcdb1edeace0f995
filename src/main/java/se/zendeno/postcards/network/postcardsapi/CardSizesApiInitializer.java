/*
 * Lazy initializer that, when invoked, asks the stored Retrofit instance for a PostcardFormatsApi
 * proxy.
 */
package se.zendeno.postcards.network.postcardsapi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import retrofit2.Retrofit;

final class CardSizesApiInitializer extends Lambda<PostcardFormatsApi> implements Function0<PostcardFormatsApi> {
    final Retrofit retrofit;

    @Override
    public final PostcardFormatsApi invoke() {
        return retrofit.create(PostcardFormatsApi.class);
    }

    CardSizesApiInitializer(Retrofit retrofit) {
        // Arity 0, as Function0 requires.
        super(0);
        this.retrofit = retrofit;
    }
}
