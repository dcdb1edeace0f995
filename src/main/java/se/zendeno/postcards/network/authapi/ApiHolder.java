/*
 * Supplies a TokenApi built by the given Retrofit instance, as the initializer that AuthApiService
 * hands to a Kotlin lazy.
 */
package se.zendeno.postcards.network.authapi;

import kotlin.jvm.functions.Function0;

import retrofit2.Retrofit;

final class ApiHolder implements Function0<TokenApi> {
    private final Retrofit retrofit;

    ApiHolder(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    public final TokenApi invoke() {
        return retrofit.create(TokenApi.class);
    }
}
