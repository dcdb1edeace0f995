/*
 * Declares the device, credit and promotion-code calls for Retrofit, with paths relative to the
 * base URL of the Retrofit instance that creates it. Each call returns a Single of Result, so a
 * failed request arrives as a Result holding the error rather than as a stream error.
 */
package se.zendeno.postcards.network.postcardsapi;

import io.reactivex.Single;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Interface with annotations defining the API calls.
 */
public interface DevicesApi {
    @PUT("v1/devices")
    Single<Result<DeviceStatus>> updateDevice(
            @Body UpdateDeviceRequest body
    );

    @POST("v1/devices/register")
    Single<Result<DeviceStatus>> registerDevice(
            @Body RegisterDeviceRequest body
    );

    @POST("v1/credits/move")
    Single<Result<MoveCreditsResponse>> moveCredits(
            @Body MoveCreditsRequest body
    );

    @POST("v1/devices/{deviceId}/promotion-code/consume")
    Single<Result<ConsumePromotionCodeResponse>> consumePromotionCode(
            @Path(value = "deviceId") String deviceId,
            @Body ConsumePromotionCodeRequest body
    );

    /**
     * deviceId and appId fill the two path segments, and Retrofit URL-encodes them.
     */
    @GET("v1/devices/{deviceId}/{appId}")
    Single<Result<DeviceStatus>> getDeviceStatus(
            @Path(value = "deviceId") String deviceId,
            @Path(value = "appId") String appId
    );
}
