package se.zendeno.postcards.common.extensions;

import com.melsanor.apputils.network.api.ApiResult;

import io.reactivex.x;

public final class ApiResponseKt {
    /**
     * Unwraps an {@link ApiResult} into its success or error value automatically.
     */
    public static final <T> x<T> unwrapApiResponse(x<ApiResult<T>> $this$unwrapApiResponse) {
        // Success becomes an emitted value and Error becomes a stream error.
        x<T> result = $this$unwrapApiResponse.n(ApiResponseMapper.INSTANCE);
        return result;
    }
}
