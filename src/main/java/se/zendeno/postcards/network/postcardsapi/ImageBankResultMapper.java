/*
 * Rx map step that rejects a successful ApiResult without data by throwing EmptyResultError with
 * the response's status code and message, which ends the surrounding stream with that error.
 */
package se.zendeno.postcards.network.postcardsapi;

import kotlin.NoWhenBranchMatchedException;

import com.melsanor.apputils.network.api.ApiResult;

import io.reactivex.functions.Function;

import se.zendeno.postcards.network.EmptyResultError;

public final class ImageBankResultMapper<T, R> implements Function<ApiResult<? extends T>, ApiResult<? extends R>> {
    @Override
    public final ApiResult<R> apply(ApiResult<? extends T> apiResult) {
        Object withData;
        if (apiResult instanceof ApiResult.Success) {
            ApiResult.Success success = (ApiResult.Success) apiResult;
            Object data = success.getData();
            // Non-null data is rewrapped as is, and Error results pass through untouched below.
            if (data != null) {
                withData = success.withData(data);
                return (ApiResult) withData;
            }
            // sneakyThrow never returns, so the outer throw only tells the compiler this branch
            // ends.
            throw sneakyThrow(new EmptyResultError(success.getStatusCode(), success.getStatusMessage()));
        } else if (apiResult instanceof ApiResult.Error) {
            return (ApiResult) apiResult;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    // Lets the error escape apply() without being declared there
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
