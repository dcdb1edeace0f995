/*
 * Narrows a Success's data to TokenResponse, rebuilding the result with withData, and lets an
 * Error through unchanged. Null data stays null for ResultUnwrapper to reject. Data of another
 * type fails the cast with ClassCastException, and any other ApiResult subtype throws
 * NoWhenBranchMatchedException.
 */
package se.zendeno.postcards.network.authapi;

import io.reactivex.functions.Function;

import kotlin.NoWhenBranchMatchedException;

import com.melsanor.apputils.network.api.ApiResult;

public final class TokenResultMapper<T, R> implements Function<ApiResult<? extends T>, ApiResult<? extends R>> {

    @Override
    public final ApiResult<R> apply(ApiResult<? extends T> response) {
        ApiResult result = response;
        if (response instanceof ApiResult.Success) {
            ApiResult.Success<? extends T> success = (ApiResult.Success<? extends T>) response;
            T data = success.getData();
            result = success.withData(data != null ? (TokenResponse) data : null);
        } else if (!(response instanceof ApiResult.Error)) {
            throw new NoWhenBranchMatchedException();
        }
        return (ApiResult<R>) result;
    }
}
