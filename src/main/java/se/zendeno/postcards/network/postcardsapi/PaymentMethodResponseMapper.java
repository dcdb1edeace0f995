/*
 * Rx mapping step in the payment-methods chain that narrows a successful result's payload to
 * PaymentMethodResponse and passes errors through unchanged.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.melsanor.apputils.network.api.ApiResult;
import io.reactivex.functions.Function;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodResponseMapper<T, R> implements Function<ApiResult<? extends T>, ApiResult<? extends R>> {

    @SuppressWarnings("unchecked")
    @Override
    public ApiResult<R> apply(ApiResult<? extends T> response) {
        Intrinsics.checkNotNullParameter(response, "response");

        ApiResult<R> result;
        // A success payload is cast to PaymentMethodResponse and rewrapped with withData; a null
        // payload stays null, and any other payload type fails with ClassCastException.
        if (response instanceof ApiResult.Success) {
            ApiResult.Success<? extends T> successResponse = (ApiResult.Success<? extends T>) response;
            T unwrappedResponse = successResponse.getData();

            result = (ApiResult<R>) successResponse.withData(unwrappedResponse != null ? (PaymentMethodResponse) unwrappedResponse : null);
        } else if (response instanceof ApiResult.Error) {
            result = (ApiResult<R>) response;
        } else {
            // Only Success and Error are handled; any other result subtype ends the mapping with
            // this exception.
            throw new NoWhenBranchMatchedException();
        }

        return result;
    }

}
