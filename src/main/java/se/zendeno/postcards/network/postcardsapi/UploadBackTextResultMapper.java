/*
 * Rx map step that requires a successful ApiResult to carry data. A success with data is
 * re-wrapped via withData. A success with null data throws EmptyResultError built from its status
 * code and message. An error result is returned as is, and any other subtype throws
 * NoWhenBranchMatchedException. A thrown error reaches subscribers as the Single's error signal.
 */
package se.zendeno.postcards.network.postcardsapi;

import kotlin.NoWhenBranchMatchedException;

import com.melsanor.apputils.network.api.ApiResult;

import io.reactivex.functions.Function;

import se.zendeno.postcards.network.EmptyResultError;

public final class UploadBackTextResultMapper<T, R> implements Function<ApiResult<? extends T>, ApiResult<? extends R>> {
    @Override
    public final ApiResult<R> apply(ApiResult<? extends T> response) {
        if (response instanceof ApiResult.Success) {
            ApiResult.Success<? extends T> success = (ApiResult.Success<? extends T>) response;
            T data = success.getData();
            if (data != null) {
                return (ApiResult) success.withData(data);
            }
            throw rethrow(new EmptyResultError(success.getStatusCode(), success.getStatusMessage()));
        } else if (response instanceof ApiResult.Error) {
            return (ApiResult) response;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    // Throws a checked exception from a method that does not declare it.
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
