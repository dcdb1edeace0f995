/*
 * Retypes the data of a successful ApiResult as PostcardResponse for an RxJava map, and null data
 * stays null. Error results pass through unchanged, and any other ApiResult subtype throws
 * NoWhenBranchMatchedException.
 */
package se.zendeno.postcards.network.postcardsapi;

import kotlin.NoWhenBranchMatchedException;

import com.melsanor.apputils.network.api.ApiResult;

import io.reactivex.functions.Function;

import se.zendeno.postcards.network.postcardsapi.data.PostcardResponse;

public final class PostcardResponseMapper<T, R> implements Function<ApiResult<? extends T>, ApiResult<? extends R>> {

    @Override
    public final ApiResult<R> apply(ApiResult<? extends T> response) {
        if (response instanceof ApiResult.Success) {
            ApiResult.Success<? extends T> success = (ApiResult.Success<? extends T>) response;
            T data = success.getData();
            // Data of another type fails here with ClassCastException, which map turns into an
            // error of the Single.
            response = (ApiResult) success.withData(data != null ? (PostcardResponse) data : null);
        } else if (!(response instanceof ApiResult.Error)) {
            throw new NoWhenBranchMatchedException();
        }
        return (ApiResult<R>) response;
    }
}
