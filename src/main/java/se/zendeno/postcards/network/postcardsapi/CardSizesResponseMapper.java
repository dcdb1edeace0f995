/*
 * Retypes the data of a successful ApiResult as SupportedCardSizesResponse for an RxJava map,
 * keeping null data as null. Error results pass through untouched, and any other subtype throws
 * NoWhenBranchMatchedException.
 */
package se.zendeno.postcards.network.postcardsapi;

import kotlin.NoWhenBranchMatchedException;

import com.melsanor.apputils.network.api.ApiResult;

import io.reactivex.functions.Function;

public final class CardSizesResponseMapper<T, R> implements Function<ApiResult<? extends T>, ApiResult<? extends R>> {

    @Override
    public final ApiResult<R> apply(ApiResult<? extends T> response) {
        if (response instanceof ApiResult.Success) {
            ApiResult.Success<? extends T> success = (ApiResult.Success<? extends T>) response;
            T data = success.getData();
            // Data of another type fails here with ClassCastException, which map turns into an
            // error of the Single.
            response = (ApiResult) success.withData(data != null ? (SupportedCardSizesResponse) data : null);
        } else if (!(response instanceof ApiResult.Error)) {
            throw new NoWhenBranchMatchedException();
        }
        return (ApiResult<R>) response;
    }
}
