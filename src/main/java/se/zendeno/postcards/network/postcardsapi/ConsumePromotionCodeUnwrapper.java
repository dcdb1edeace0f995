/*
 * Second step of the promotion-code chain: rejects a success with no payload and passes every
 * other result on unchanged in kind, so subscribers of consumePromotionCode see either data or an
 * error.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.melsanor.apputils.network.api.ApiResult;
import io.reactivex.functions.Function;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import se.zendeno.postcards.network.EmptyResultError;

// A successful result without data is turned into an EmptyResultError.
public final class ConsumePromotionCodeUnwrapper<T, R> implements Function<ApiResult<? extends T>, ApiResult<? extends R>> {

    @Override
    public final ApiResult<R> apply(@NotNull ApiResult<? extends T> response) throws Exception {
        Intrinsics.checkNotNullParameter(response, "response");
        Object result;
        if (response instanceof ApiResult.Success) {
            T data = (T) ((ApiResult.Success)response).getData();
            // Thrown inside an RxJava map, this ends the Single with an error; for example a
            // success with status code 204 and null data reaches the subscriber as
            // EmptyResultError carrying 204 and its status message.
            if (data == null) {
                throw new EmptyResultError(((ApiResult.Success)response).getStatusCode(), ((ApiResult.Success)response).getStatusMessage());
            }

            result = ((ApiResult.Success)response).withData(data);
        } else {
            if (!(response instanceof ApiResult.Error)) {
                throw new NoWhenBranchMatchedException();
            }

            result = response;
        }

        return (ApiResult<R>) result;
    }
}
