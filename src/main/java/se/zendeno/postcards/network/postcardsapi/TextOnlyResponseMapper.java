/*
 * Rx map step that re-wraps a successful ApiResult with its data cast to PostcardResponse and
 * passes an error result through unchanged. Any other ApiResult subtype throws
 * NoWhenBranchMatchedException.
 */
package se.zendeno.postcards.network.postcardsapi;

import kotlin.NoWhenBranchMatchedException;

import com.melsanor.apputils.network.api.ApiResult;

import io.reactivex.functions.Function;

import se.zendeno.postcards.network.postcardsapi.data.PostcardResponse;

public final class TextOnlyResponseMapper<T, R> implements Function<ApiResult<? extends T>, ApiResult<? extends R>> {
    @Override
    public final ApiResult<R> apply(ApiResult<? extends T> response) {
        if (response instanceof ApiResult.Success) {
            // The cast throws ClassCastException if the data has another type; null data passes
            // the cast.
            response = ((ApiResult.Success) response).withData((PostcardResponse) ((ApiResult.Success) response).getData());
        } else if (!(response instanceof ApiResult.Error)) {
            throw new NoWhenBranchMatchedException();
        }
        return (ApiResult) response;
    }
}
