/*
 * Retrofit GET to pdf/stamp/{regionIsoCode}, with orientation sent as a query parameter, emitting
 * one Result-wrapped StampResponse.
 */
package se.zendeno.postcards.network.postcardsapi;

public interface StampApi {

    @retrofit2.http.GET("pdf/stamp/{regionIsoCode}")
    public abstract io.reactivex.Single<retrofit2.adapter.rxjava2.Result<se.zendeno.postcards.network.postcardsapi.StampResponse>> getStamp(@retrofit2.http.Path("regionIsoCode")
    java.lang.String regionIsoCode, @retrofit2.http.Query("orientation")
    java.lang.String orientation);
}
