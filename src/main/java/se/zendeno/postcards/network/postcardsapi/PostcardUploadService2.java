/*
 * Retrofit declarations for multipart postcard uploads: an image alone, an image attached to a
 * given cart and card, and the back text image. The two image uploads share one endpoint and wrap
 * the response in Retrofit's Result, while the back text upload only signals completion.
 */
package se.zendeno.postcards.network.postcardsapi;

import io.reactivex.Completable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import se.zendeno.postcards.network.postcardsapi.data.PostcardResponse;

public interface PostcardUploadService2 {
    @POST("v1/images/upload")
    @Multipart
    io.reactivex.Single<Result<PostcardResponse>> uploadImage(@Part("languageIsoCode") RequestBody languageIsoCode, @Part("appId") RequestBody appId, @Part("udId") RequestBody udId, @Part MultipartBody.Part image);

    /**
     * Same endpoint as uploadImage, with cartId and cardId parts added.
     */
    @POST("v1/images/upload")
    @Multipart
    io.reactivex.Single<Result<PostcardResponse>> uploadImageToCard(@Part("languageIsoCode") RequestBody languageIsoCode, @Part("appId") RequestBody appId, @Part("udId") RequestBody udId, @Part("cartId") RequestBody cartId, @Part("cardId") RequestBody cardId, @Part MultipartBody.Part image);

    @POST("v1/images/upload/backtext")
    @Multipart
    Completable uploadBackText(@Part("languageIsoCode") RequestBody languageIsoCode, @Part("cardId") RequestBody cardId, @Part MultipartBody.Part image);
}
