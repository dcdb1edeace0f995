/*
 * Deferred factory that creates the ImageBankApi Retrofit service from the captured Retrofit
 * instance when invoked; it takes no arguments, hence the zero arity given to Lambda.
 */
package se.zendeno.postcards.network.postcardsapi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import retrofit2.Retrofit;

final class PostcardApiProvider extends Lambda<ImageBankApi> implements Function0<ImageBankApi> {
    final Retrofit $retrofit;

    PostcardApiProvider(Retrofit retrofit) {
        super(0);
        this.$retrofit = retrofit;
    }

    @Override
    public final ImageBankApi invoke() {
        return (ImageBankApi) this.$retrofit.create(ImageBankApi.class);
    }
}
