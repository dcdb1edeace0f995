/*
 * Declares the Retrofit endpoints for listing the images of an image bank and for selecting one,
 * wrapping each response in Result so network failures arrive as values.
 */
package se.zendeno.postcards.network.postcardsapi;

import io.reactivex.Single;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import se.zendeno.postcards.network.postcardsapi.data.ImageBankResponse;
import se.zendeno.postcards.network.postcardsapi.data.PostcardResponse;
import se.zendeno.postcards.network.postcardsapi.data.SelectImageRequest;

public interface ImageBankApi {

    /**
     * Retrofit leaves out any query parameter passed as null, so a null imageBankId, for example,
     * sends only udId, appId and languageIsoCode.
     */
    @GET("v1/images")
    Single<Result<ImageBankResponse>> getImages(@Query("udId") final String udId,
                                           @Query("appId") final String appId,
                                           @Query("languageIsoCode") final String languageIsoCode,
                                           @Query("imageBankId") final String imageBankId);

    @POST("v1/images/select")
    Single<Result<PostcardResponse>> selectImage(@Body final SelectImageRequest selectImageRequest);
}
