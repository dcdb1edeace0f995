/*
 * Retrofit interface with three GET calls, each fetching a fixed JSON path under the Retrofit base
 * URL and handing back the unparsed body as a Single.
 */
package se.zendeno.postcards.network.config;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.GET;

public interface RemoteStorageApi {
    @GET("remote-config/v1/remote-config-android.json")
    Single<ResponseBody> getRemoteConfig();

    @GET("terms/v1/checkout-terms.json")
    Single<ResponseBody> getCheckoutTerms();

    @GET("restrictions/v1/postal-code-restrictions.json")
    Single<ResponseBody> getPostalCodeRestrictions();
}
