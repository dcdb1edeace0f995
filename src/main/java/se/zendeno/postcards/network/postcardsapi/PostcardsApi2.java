/*
 * Exposes the device and credits endpoints of the postcards API as RxJava Singles of ApiResult.
 * Every call takes the lazily created DevicesApi service, runs the Retrofit call, passes the
 * result through the shared apiResponseTransformer, then maps it through a typed mapper and an
 * unwrapper, so a success reaching the subscriber always carries non-null data. Errors keep
 * flowing as ApiResult.Error values, while an empty success ends the Single with EmptyResultError.
 * The Retrofit instance is used only once, when the service is first needed.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.melsanor.apputils.network.api.ApiResult;
import com.melsanor.apputils.network.api.ResultTransformer;
import io.reactivex.Single;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import retrofit2.Retrofit;
import se.zendeno.postcards.network.ApiCallKt;

public final class PostcardsApi2 {
    private final ResultTransformer<Object> apiResponseTransformer;
    /**
     * Holds the DevicesApi built by ServiceProvider; Kotlin's default lazy creates it on first use
     * and reuses it, with initialization synchronized across threads.
     */
    private final Lazy service;

    public PostcardsApi2(
            @NotNull Retrofit retrofit,
            @NotNull ResultTransformer<Object> apiResponseTransformer
    ) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Intrinsics.checkNotNullParameter(apiResponseTransformer, "apiResponseTransformer");
        this.apiResponseTransformer = apiResponseTransformer;
        this.service = LazyKt.lazy(new ServiceProvider(retrofit));
    }

    private final DevicesApi getService() {
        return (DevicesApi) this.service.getValue();
    }

    @NotNull
    public final Single<ApiResult<ConsumePromotionCodeResponse>> consumePromotionCode(
            @NotNull String appId,
            @NotNull ConsumePromotionCodeRequest consumePromotionCodeRequest
    ) {
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(consumePromotionCodeRequest, "consumePromotionCodeRequest");
        // Order matters: the transformer runs first, the mapper types the payload, and only then
        // can the unwrapper reject a null payload.
        return this.getService()
                .consumePromotionCode(appId, consumePromotionCodeRequest)
                .compose(
                    ApiCallKt.cast(
                            this.apiResponseTransformer
                    )
            )
            .map(new ConsumePromotionCodeMapper())
            .map(new ConsumePromotionCodeUnwrapper());
    }

    @NotNull
    public final Single<ApiResult<DeviceStatus>> getDeviceStatus(
            @NotNull String deviceId,
            @NotNull String appId
    ) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(appId, "appId");
        // deviceId and appId are passed to DevicesApi.getDeviceStatus in that order, and the
        // result goes through the same transformer, mapper and unwrapper sequence.
        return this.getService()
                .getDeviceStatus(deviceId, appId)
                .compose(
                    ApiCallKt.cast(
                            this.apiResponseTransformer
                    )
                )
                .map(new DeviceStatusMapper())
                .map(new DeviceStatusUnwrapper());
    }

    @NotNull
    public final Single<ApiResult<MoveCreditsResponse>> moveCredits(@NotNull MoveCreditsRequest moveCreditsRequest) {
        Intrinsics.checkNotNullParameter(moveCreditsRequest, "moveCreditsRequest");
        // Unlike getDeviceStatus, moveCredits takes only the request body; the device and app ids
        // travel inside MoveCreditsRequest.
        return this.getService()
                .moveCredits(moveCreditsRequest)
                .compose(
                    ApiCallKt.cast(
                            this.apiResponseTransformer
                    )
                )
                .map(new MoveCreditsMapper())
                .map(new MoveCreditsUnwrapper());
    }

    @NotNull
    public final Single<ApiResult<DeviceStatus>> registerDevice(@NotNull RegisterDeviceRequest registerDeviceRequest) {
        Intrinsics.checkNotNullParameter(registerDeviceRequest, "registerDeviceRequest");
        // Register and update both produce a DeviceStatus, each through its own mapper and
        // unwrapper pair.
        return this.getService()
            .registerDevice(registerDeviceRequest)
            .compose(
                ApiCallKt.cast(
                    this.apiResponseTransformer
                )
            )
            .map(new RegisterDeviceStatusMapper())
            .map(new RegisterDeviceUnwrapper());
    }

    @NotNull
    public final Single<ApiResult<DeviceStatus>> updateDevice(@NotNull UpdateDeviceRequest updateDeviceRequest) {
        Intrinsics.checkNotNullParameter(updateDeviceRequest, "updateDeviceRequest");
        return this.getService()
            .updateDevice(updateDeviceRequest)
            .compose(
                ApiCallKt.cast(
                    this.apiResponseTransformer
                )
            )
            .map(new UpdateDeviceStatusMapper())
        .map(new UpdateDeviceUnwrapper());
    }
}
