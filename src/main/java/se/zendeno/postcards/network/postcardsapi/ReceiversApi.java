/*
 * Retrofit declaration of the two receiver calls, both relative to the Retrofit base URL. Both
 * return an RxJava Single of a Result, so HTTP and network failures arrive as data instead of
 * stream errors.
 */
package se.zendeno.postcards.network.postcardsapi;

import io.reactivex.Single;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The user's saved receivers on the API: the upload of the recipients saved on the device, and the list the API
 * holds. The upload key lets the API apply a repeated upload only once.
 */
public interface ReceiversApi {
    @POST("v1/receivers")
    Single<Result<Void>> uploadReceivers(
            @Header("Idempotency-Key") String uploadKey,
            @Body Receivers body
    );

    @GET("v1/receivers")
    Single<Result<ReceiversResponse>> getReceivers();
}
