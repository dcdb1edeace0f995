/*
 * Rx map step that retypes the data of a successful ApiResult as ImageBankResponse and passes
 * Error results through unchanged; any other ApiResult subtype throws
 * NoWhenBranchMatchedException.
 */
package se.zendeno.postcards.network.postcardsapi;

import kotlin.NoWhenBranchMatchedException;

import com.melsanor.apputils.network.api.ApiResult;

import io.reactivex.functions.Function;

import se.zendeno.postcards.network.postcardsapi.data.ImageBankResponse;

public final class ImageBankResponseMapper<T, R> implements Function<ApiResult<? extends T>, ApiResult<? extends R>> {
    @Override
    public final ApiResult<R> apply(ApiResult<? extends T> apiResult) {
        Object withData;
        if (apiResult instanceof ApiResult.Success) {
            ApiResult.Success success = (ApiResult.Success) apiResult;
            Object data = success.getData();
            // Null data stays null here, while non-null data of another type fails this cast with
            // a ClassCastException.
            withData = success.withData(data != null ? (ImageBankResponse) data : null);
            return (ApiResult) withData;
        } else if (apiResult instanceof ApiResult.Error) {
            return (ApiResult) apiResult;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
