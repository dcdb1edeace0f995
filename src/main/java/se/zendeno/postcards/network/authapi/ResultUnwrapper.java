/*
 * Maps an ApiResult as the last step of AuthApiService.fetchToken. A Success carrying data is
 * passed on with that data and an Error passes unchanged. A Success without data, or any other
 * subtype, fails the stream with an exception.
 */
package se.zendeno.postcards.network.authapi;

import io.reactivex.functions.Function;

import kotlin.NoWhenBranchMatchedException;

import se.zendeno.postcards.network.EmptyResultError;

import com.melsanor.apputils.network.api.ApiResult;

// Turns a successful result without data into an EmptyResultError.
public final class ResultUnwrapper<T, R> implements Function<ApiResult<? extends T>, ApiResult<? extends R>> {

    @Override
    public final ApiResult<R> apply(ApiResult<? extends T> response) {
        try {
            ApiResult result = response;
            if (response instanceof ApiResult.Success) {
                ApiResult.Success<? extends T> success = (ApiResult.Success<? extends T>) response;
                T data = success.getData();
                if (data == null) {
                    throw new EmptyResultError(success.getStatusCode(), success.getStatusMessage());
                }
                result = success.withData(data);
            } else if (!(response instanceof ApiResult.Error)) {
                // Only Success and Error are handled; any other ApiResult subtype ends here.
                throw new NoWhenBranchMatchedException();
            }
            return (ApiResult<R>) result;
        } catch (Throwable thrown) {
            // Whatever was thrown goes out unchanged and unwrapped, so RxJava's map delivers it as
            // the stream's error.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
