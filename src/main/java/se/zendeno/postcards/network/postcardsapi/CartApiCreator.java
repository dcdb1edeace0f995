/*
 * Builds the cart API on demand: invoke asks the stored Retrofit instance to create a
 * PostcardCartApi, and CartRepository hands this creator to a Kotlin lazy holder so creation waits
 * for first use.
 */
package se.zendeno.postcards.network.postcardsapi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import retrofit2.Retrofit;

final class CartApiCreator extends Lambda<PostcardCartApi> implements Function0 <PostcardCartApi> {
        final Retrofit retrofit;

        @Override
        public final PostcardCartApi invoke() {
        return (PostcardCartApi)this.retrofit.create(PostcardCartApi.class);
        }

      CartApiCreator(Retrofit retrofit) {
        // Arity 0 matches the no-argument invoke of Function0.
        super(0);
            this.retrofit = retrofit;
        }
        }
