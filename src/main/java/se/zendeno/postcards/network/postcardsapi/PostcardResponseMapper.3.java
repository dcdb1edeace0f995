package se.zendeno.postcards.network.postcardsapi;

import kotlin.NoWhenBranchMatchedException;

import com.melsanor.apputils.network.api.ApiResult;

import io.reactivex.functions.Function;

import se.zendeno.postcards.network.postcardsapi.data.PostcardResponse;

/**
 * Re-types Success data as PostcardResponse and leaves Error results untouched. A payload of
 * another type fails with ClassCastException here.
 */
public final class PostcardResponseMapper<T, R> implements Function<ApiResult<? extends T>, ApiResult<? extends R>> {
    @Override
    public final ApiResult<R> apply(ApiResult<? extends T> response) {
        if (response instanceof ApiResult.Success) {
            // Null data passes the cast unchanged, so the next mapper still sees it.
            response = ((ApiResult.Success) response).withData((PostcardResponse) ((ApiResult.Success) response).getData());
        } else if (!(response instanceof ApiResult.Error)) {
            throw new NoWhenBranchMatchedException();
        }
        return (ApiResult) response;
    }
}
