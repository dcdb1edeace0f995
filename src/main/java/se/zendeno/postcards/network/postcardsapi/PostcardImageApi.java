/*
 * Retrofit interface for the two calls of an image upload: registering the image, then storing its
 * bytes.
 */
package se.zendeno.postcards.network.postcardsapi;

import io.reactivex.Completable;
import io.reactivex.Single;
import okhttp3.RequestBody;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

import se.zendeno.postcards.network.postcardsapi.data.PostcardResponse;

public interface PostcardImageApi {

    @POST("images")
    Single<Result<PostcardResponse>> postImage(@Body UploadRequest uploadRequest);

    /**
     * Takes an absolute URL instead of a path and completes without reading a response body; the
     * content type is sent as a header.
     */
    @PUT
    Completable uploadImageFile(@Url String fullUrl, @Body RequestBody body,
            @Header("Content-Type") String contentType);
}
