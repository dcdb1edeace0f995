/*
 * Rejects a successful payment-verification result whose data is null, so
 * CheckoutRepository.verifyPayment never emits a Success without a PaymentStatus.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.melsanor.apputils.network.api.ApiException;
import com.melsanor.apputils.network.api.ApiResult;

import io.reactivex.functions.Function;
import kotlin.NoWhenBranchMatchedException;

public final class PaymentStatusNonEmptyMapper<T, R> implements Function<ApiResult<? extends T>, ApiResult<? extends R>> {
    @Override
    public final ApiResult<R> apply(ApiResult<? extends T> response) throws ApiException {
        if (response instanceof ApiResult.Success) {
            ApiResult.Success<? extends T> success = (ApiResult.Success) response;
            T data = success.getData();
            if (data == null) {
                // Raised inside Single.map, this becomes the Single's error, with the response's
                // status code and the fixed message "Empty Result".
                throw new ApiException(success.getStatusCode(), "Empty Result");
            }
            response = success.withData(data);
        } else if (!(response instanceof ApiResult.Error)) {
            throw new NoWhenBranchMatchedException();
        }
        return (ApiResult<R>) response;
    }
}
