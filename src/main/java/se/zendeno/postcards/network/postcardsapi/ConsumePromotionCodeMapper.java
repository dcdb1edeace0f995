/*
 * First step of the promotion-code call chain in PostcardsApi2: takes the raw ApiResult, keeps
 * errors unchanged and retypes a success so its payload is seen as ConsumePromotionCodeResponse,
 * before the unwrapper checks for missing data.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.melsanor.apputils.network.api.ApiResult;
import io.reactivex.functions.Function;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

// Casts the data of a successful result to the response type; null data stays null.
public final class ConsumePromotionCodeMapper<T, R> implements Function<ApiResult<? extends T>, ApiResult<? extends R>> {

    @Override
    public final ApiResult<R> apply(@NotNull ApiResult<? extends T> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        Object result;
        if (response instanceof ApiResult.Success) {
            // A payload of another class fails here with ClassCastException, which ends the Single
            // with an error; a null payload passes the cast.
            ConsumePromotionCodeResponse data = (ConsumePromotionCodeResponse)((ApiResult.Success)response).getData();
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
