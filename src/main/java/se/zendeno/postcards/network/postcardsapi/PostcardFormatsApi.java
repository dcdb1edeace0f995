/*
 * Retrofit interface for the GET that lists postcard formats; Result delivers both responses and
 * transport failures as values.
 */
package se.zendeno.postcards.network.postcardsapi;

import io.reactivex.Single;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.GET;

public interface PostcardFormatsApi {

    @GET("v1/postcards/formats")
    Single<Result<SupportedCardSizesResponse>> getFormats();
}
