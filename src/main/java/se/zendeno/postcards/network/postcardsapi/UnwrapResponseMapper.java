/*
 * Rebuilds a successful ApiResult around its own data through withData, passes null data on as
 * null, and returns error results unchanged.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.melsanor.apputils.network.api.ApiResult;

import io.reactivex.functions.Function;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class UnwrapResponseMapper<T, R> implements Function<ApiResult<? extends T>, ApiResult<? extends R>> {
        @Override
        public final ApiResult<R> apply(ApiResult result) {
        Intrinsics.checkNotNullParameter(result, "response");
        if (result instanceof ApiResult.Success) {
        ApiResult.Success success = (ApiResult.Success)result;
        Object data = success.getData();
        if (data != null) {
        // Non-null data must be a RemovePostcardResponse, or this cast throws ClassCastException.
        return success.withData((RemovePostcardResponse)data);
        } else {
        return success.withData(null);
        }
        } else if (result instanceof ApiResult.Error) {
        return (ApiResult)result;
        } else {
        // Only an ApiResult subtype other than Success and Error reaches this branch.
        throw new NoWhenBranchMatchedException();
        }
        }
        }
