/*
 * Rejects successful ApiResults that carry no data, throwing EmptyResultError with the status code
 * and message. Successes with data and all error results pass through, now typed as R.
 */
package se.zendeno.postcards.network.postcardsapi;

import kotlin.NoWhenBranchMatchedException;

import com.melsanor.apputils.network.api.ApiResult;

import io.reactivex.functions.Function;

import se.zendeno.postcards.network.EmptyResultError;

public final class PostcardResultEmptyMapper<T, R> implements Function<ApiResult<? extends T>, ApiResult<? extends R>> {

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
                // Guards against ApiResult subtypes other than Success and Error.
                throw new NoWhenBranchMatchedException();
            }
            return (ApiResult<R>) response;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Throws any Throwable without a throws clause by casting it to the inferred type parameter;
     * inside map, the exception becomes an error of the Single.
     */
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
