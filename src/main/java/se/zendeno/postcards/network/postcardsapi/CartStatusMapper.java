/*
 * Narrows the data of a successful ApiResult to CartStatus for use in a Single.map step, while
 * Error results pass through unchanged.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.melsanor.apputils.network.api.ApiResult;

import io.reactivex.functions.Function;
import kotlin.NoWhenBranchMatchedException;

public final class CartStatusMapper<T, R> implements Function<ApiResult<? extends T>, ApiResult<? extends R>> {
    @Override
    public final ApiResult<R> apply(ApiResult<? extends T> response) {
        if (response instanceof ApiResult.Success) {
            ApiResult.Success<? extends T> success = (ApiResult.Success) response;
            T data = success.getData();
            response = (ApiResult) success.withData(data != null ? (CartStatus) data : null);
        } else if (!(response instanceof ApiResult.Error)) {
            // Success and Error are the only handled subtypes; any other ApiResult reaches this
            // throw, which fails the stream.
            throw new NoWhenBranchMatchedException();
        }
        return (ApiResult<R>) response;
    }
}
