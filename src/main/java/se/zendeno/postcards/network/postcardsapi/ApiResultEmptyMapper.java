/*
 * Checks an ApiResult inside an RxJava map. A success whose data is null becomes an
 * EmptyResultError carrying the status code and status message. Successes with data and every
 * error result pass through unchanged.
 */
package se.zendeno.postcards.network.postcardsapi;

import kotlin.NoWhenBranchMatchedException;

import com.melsanor.apputils.network.api.ApiResult;

import io.reactivex.functions.Function;

import se.zendeno.postcards.network.EmptyResultError;

public final class ApiResultEmptyMapper<T, R> implements Function<ApiResult<? extends T>, ApiResult<? extends R>> {

    @Override
    public final ApiResult<R> apply(ApiResult<? extends T> response) {
        try {
            if (response instanceof ApiResult.Success) {
                ApiResult.Success<? extends T> success = (ApiResult.Success<? extends T>) response;
                T data = success.getData();
                // A successful response without a body is reported as an error
                if (data == null) {
                    throw new EmptyResultError(success.getStatusCode(), success.getStatusMessage());
                }
                response = (ApiResult) success.withData(data);
            } else if (!(response instanceof ApiResult.Error)) {
                // Any ApiResult subtype other than Success or Error is rejected here.
                throw new NoWhenBranchMatchedException();
            }
            return (ApiResult<R>) response;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Throws the given Throwable through a cast to the inferred type parameter, so apply can
     * propagate any exception without a throws clause; inside map, RxJava then delivers it as an
     * error of the Single.
     */
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
