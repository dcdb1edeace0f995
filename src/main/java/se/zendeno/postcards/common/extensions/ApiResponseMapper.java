package se.zendeno.postcards.common.extensions;

import com.melsanor.apputils.network.api.ApiResult;

import io.reactivex.functions.Function;
import io.reactivex.x;
import io.reactivex.z;

import kotlin.NoWhenBranchMatchedException;

/**
 * Any ApiResult subtype other than Success or Error throws NoWhenBranchMatchedException.
 */
final class ApiResponseMapper<T, R> implements Function<ApiResult<? extends T>, z<? extends T>> {
    public static final ApiResponseMapper INSTANCE = new ApiResponseMapper();

    @Override
    public final z<? extends T> apply(ApiResult<? extends T> it) {
        x result;
        if (it instanceof ApiResult.Success) {
            result = x.t(((ApiResult.Success) it).getData());
        } else {
            if (!(it instanceof ApiResult.Error)) {
                throw new NoWhenBranchMatchedException();
            }
            result = x.k(((ApiResult.Error) it).getError());
        }
        return result;
    }
}
