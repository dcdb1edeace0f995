/*
 * Rx map step that PostcardRepository applies after the front-text upload. Non-null success data
 * is re-wrapped through withData, an error result passes unchanged, and any other ApiResult
 * subtype throws NoWhenBranchMatchedException.
 */
package se.zendeno.postcards.network.postcardsapi;

import kotlin.NoWhenBranchMatchedException;

import com.melsanor.apputils.network.api.ApiResult;

import io.reactivex.functions.Function;

import se.zendeno.postcards.network.EmptyResultError;

public final class UploadResultMapper<T, R> implements Function<ApiResult<? extends T>, ApiResult<? extends R>> {
    @Override
    public final ApiResult<R> apply(ApiResult<? extends T> response) {
        if (response instanceof ApiResult.Success) {
            ApiResult.Success<? extends T> success = (ApiResult.Success<? extends T>) response;
            T data = success.getData();
            if (data != null) {
                return (ApiResult) success.withData(data);
            }
            // EmptyResultError keeps the success's status code and message. rethrow lets it leave
            // apply, and inside map it becomes the Single's error.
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
