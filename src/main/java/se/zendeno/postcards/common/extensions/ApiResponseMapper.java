/*
 * Rx flatMap function that unwraps an ApiResult. A Success becomes a Single that emits its data,
 * and an Error becomes a failed Single that carries its error. Any other input, including null,
 * throws NoWhenBranchMatchedException from apply, and flatMap passes that on as a stream error.
 */
package se.zendeno.postcards.common.extensions;

import com.melsanor.apputils.network.api.ApiResult;

import io.reactivex.functions.Function;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.NoWhenBranchMatchedException;

final class ApiResponseMapper<T, R> implements Function<ApiResult<? extends T>, SingleSource<? extends T>> {
    public static final ApiResponseMapper INSTANCE = new ApiResponseMapper();

    @Override
    public final SingleSource<? extends T> apply(ApiResult<? extends T> it) {
        Single result;
        if (it instanceof ApiResult.Success) {
            result = Single.just(((ApiResult.Success) it).getData());
        } else {
            if (!(it instanceof ApiResult.Error)) {
                throw new NoWhenBranchMatchedException();
            }
            result = Single.error(((ApiResult.Error) it).getError());
        }
        return result;
    }
}
