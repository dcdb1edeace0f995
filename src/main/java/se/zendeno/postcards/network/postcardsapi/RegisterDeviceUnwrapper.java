/*
 * Final step of registerDevice in PostcardsApi2: a success must carry a DeviceStatus, otherwise
 * the Single fails, and errors pass through as they are.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.melsanor.apputils.network.api.ApiResult;
import io.reactivex.functions.Function;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import se.zendeno.postcards.network.EmptyResultError;

// A successful result without data is turned into an EmptyResultError.
public final class RegisterDeviceUnwrapper<T, R> implements Function<ApiResult<? extends T>, ApiResult<? extends R>> {

    @Override
    public final ApiResult<R> apply(@NotNull ApiResult<? extends T> response) throws Exception {
        Intrinsics.checkNotNullParameter(response, "response");
        Object result;
        if (response instanceof ApiResult.Success) {
            T data = (T) ((ApiResult.Success)response).getData();
            // For example a success with status 201 and no body fails with EmptyResultError(201,
            // status message) rather than reaching the caller as a success holding null.
            if (data == null) {
                throw new EmptyResultError(((ApiResult.Success) response).getStatusCode(), ((ApiResult.Success) response).getStatusMessage());
            }

            result = ((ApiResult.Success) response).withData(data);
        } else {
            // Any ApiResult subtype other than Success or Error throws.
            if (!(response instanceof ApiResult.Error)) {
                throw new NoWhenBranchMatchedException();
            }

            result = response;
        }

        return (ApiResult<R>) result;
    }
}
