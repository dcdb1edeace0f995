package se.zendeno.postcards.common.extensions;

import com.melsanor.apputils.network.api.ApiResult;

import io.reactivex.Single;

public final class ApiResponseKt {
    /**
     * Unwraps an {@link ApiResult} into its success or error value automatically.
     */
    public static final <T> Single<T> unwrapApiResponse(Single<ApiResult<T>> $this$unwrapApiResponse) {
        // Success becomes an emitted value and Error becomes a stream error.
        Single<T> result = $this$unwrapApiResponse.flatMap(ApiResponseMapper.INSTANCE);
        return result;
    }
}
