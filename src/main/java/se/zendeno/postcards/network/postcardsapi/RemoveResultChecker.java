/*
 * Checks the body of a postcard removal: a success whose response reports success passes
 * unchanged, while a success with a false flag or no body becomes an error result. The class holds
 * no state, so the one shared instance serves every stream.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.melsanor.apputils.network.api.ApiException;
import com.melsanor.apputils.network.api.ApiResult;

import io.reactivex.functions.Function;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

final class RemoveResultChecker<T, R> implements Function<ApiResult<RemovePostcardResponse>, ApiResult<RemovePostcardResponse>> {
    public static final RemoveResultChecker instance = new RemoveResultChecker<>();

    @Override
    public final ApiResult<RemovePostcardResponse> apply(ApiResult<RemovePostcardResponse> apiResponse) {
        Intrinsics.checkNotNullParameter(apiResponse, "apiResponse");
        ApiResult responseA;
        if (apiResponse instanceof ApiResult.Success) {
            ApiResult.Success success = (ApiResult.Success)apiResponse;
            RemovePostcardResponse removeResponse = (RemovePostcardResponse)success.getData();
            // A missing body counts as a failure.
            boolean success1 = removeResponse != null ? removeResponse.getSuccess() : false;
            if (success1) {
                responseA = apiResponse;
            } else {
                // An unsuccessful removal becomes an error result
                RemovePostcardResponse failedResponse = (RemovePostcardResponse)success.getData();
                String errorMessage;
                // The server's message becomes the error text, or an empty string when there is no
                // body or no message.
                if (failedResponse == null || (errorMessage = failedResponse.getMessage()) == null) {
                    errorMessage = "";
                }
                // For example, a body with success false and message "Not found" yields an Error
                // whose ApiException has code 400 and the text "Not found".
                responseA = (ApiResult)(new ApiResult.Error((ApiException)(new ApiException(400, errorMessage))));
            }

            return (ApiResult)responseA;
        } else if (apiResponse instanceof ApiResult.Error) {
            // Error results pass through untouched.
            responseA = apiResponse;
            return (ApiResult)responseA;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
