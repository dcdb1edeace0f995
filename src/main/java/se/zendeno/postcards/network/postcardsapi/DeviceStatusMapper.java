/*
 * Retypes the payload of a successful device-status result for getDeviceStatus in PostcardsApi2,
 * leaving errors as they are, so that DeviceStatusUnwrapper can then check it for null.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.melsanor.apputils.network.api.ApiResult;
import io.reactivex.functions.Function;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

// Casts the data of a successful result to DeviceStatus; null data stays null.
public final class DeviceStatusMapper<T, R> implements Function<ApiResult<? extends T>, ApiResult<? extends R>> {

    @Override
    public final ApiResult<R> apply(@NotNull ApiResult<? extends T> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        Object result;
        if (response instanceof ApiResult.Success) {
            // A payload that is not a DeviceStatus throws ClassCastException, which the Single
            // reports as an error.
            DeviceStatus data = (DeviceStatus)((ApiResult.Success)response).getData();
            result = ((ApiResult.Success)response).withData(data);
        } else {
            // Only Success and Error are handled; any other ApiResult subtype throws.
            if (!(response instanceof ApiResult.Error)) {
                throw new NoWhenBranchMatchedException();
            }

            result = response;
        }

        return (ApiResult<R>) result;
    }
}
