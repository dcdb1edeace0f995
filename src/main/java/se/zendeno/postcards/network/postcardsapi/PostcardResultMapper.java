/*
 * Rx map step for postcard responses: a successful ApiResult with data is rewrapped unchanged and
 * an Error result passes through. A success without data throws EmptyResultError carrying the
 * status code and message.
 */
package se.zendeno.postcards.network.postcardsapi;

import kotlin.NoWhenBranchMatchedException;

import com.melsanor.apputils.network.api.ApiResult;

import io.reactivex.functions.Function;

import se.zendeno.postcards.network.EmptyResultError;

public final class PostcardResultMapper<T, R> implements Function<ApiResult<? extends T>, ApiResult<? extends R>> {
    @Override
    public final ApiResult<R> apply(ApiResult<? extends T> apiResult) {
        Object withData;
        if (apiResult instanceof ApiResult.Success) {
            ApiResult.Success success = (ApiResult.Success) apiResult;
            Object data = success.getData();
            if (data != null) {
                withData = success.withData(data);
                return (ApiResult) withData;
            }
            // sneakyThrow always throws, so the outer throw is never reached and only ends the
            // branch for the compiler.
            throw sneakyThrow(new EmptyResultError(success.getStatusCode(), success.getStatusMessage()));
        } else if (apiResult instanceof ApiResult.Error) {
            return (ApiResult) apiResult;
        } else {
            // Any ApiResult subtype other than Success and Error is rejected.
            throw new NoWhenBranchMatchedException();
        }
    }

    // Lets the error escape apply() without being declared there
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
