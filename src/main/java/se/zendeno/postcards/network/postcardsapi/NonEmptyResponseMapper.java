/*
 * RxJava mapping step for ApiResult streams that rejects successes without data. A Success with
 * null data throws EmptyResultError carrying its status code and message, which RxJava delivers as
 * an error on the stream. An Error result is cast and passed on unchanged.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.melsanor.apputils.network.api.ApiResult;
import io.reactivex.functions.Function;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.network.EmptyResultError;

/**
 * Passes errors through unchanged and re-wraps success data, keeping the status of the success.
 */
public final class NonEmptyResponseMapper<T, R> implements Function<ApiResult<? extends T>, ApiResult<? extends R>> {
    @SuppressWarnings("unchecked")
    @Override
    public ApiResult<R> apply(ApiResult<? extends T> response) {
        ApiResult<R> result;
        Intrinsics.checkNotNullParameter(response, "response");

        if (response instanceof ApiResult.Success) {
            ApiResult.Success<? extends T> successResponse = (ApiResult.Success<? extends T>) response;
            T unwrappedResponse = successResponse.getData();

            // A successful response without data is reported as an error
            if (unwrappedResponse == null) {
                throw new EmptyResultError(successResponse.getStatusCode(), successResponse.getStatusMessage());
            }

            // The data passed here is known to be non-null. The cast to R is unchecked, so
            // downstream code expecting R must agree with T.
            result = (ApiResult<R>) successResponse.withData(unwrappedResponse);
        } else if (response instanceof ApiResult.Error) {
            result = (ApiResult<R>) response;
        } else {
            // Reached only if ApiResult has a subtype other than Success and Error.
            throw new NoWhenBranchMatchedException();
        }

        return result;
    }
}
