/*
 * Each invoke() call asks the held Retrofit for a new CheckoutApi proxy; keeping a single instance
 * is up to whatever holds this function.
 */
package se.zendeno.postcards.network.postcardsapi;

import kotlin.jvm.functions.Function0;
import retrofit2.Retrofit;

/**
 * Lazy initialiser that builds the CheckoutApi from Retrofit the first time it is needed.
 */
final class CheckoutApiProvider implements Function0<CheckoutApi> {

    final Retrofit retrofit;

    CheckoutApiProvider(final Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    public final CheckoutApi invoke() {
        return this.retrofit.create(CheckoutApi.class);
    }
}
