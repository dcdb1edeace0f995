/*
 * Retrofit declaration of the token endpoint: a form-encoded POST to connect/token, relative to
 * the Retrofit base URL. The Result wrapper makes network and HTTP failures arrive as values
 * rather than as Single errors.
 */
package se.zendeno.postcards.network.authapi;

import io.reactivex.Single;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TokenApi {

    @FormUrlEncoded
    @POST("connect/token")
    Single<Result<TokenResponse>> requestToken(
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("grant_type") String grantType,
            @Field("scope") String scope,
            @Field("username") String username,
            @Field("password") String password);
}
