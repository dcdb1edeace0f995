/*
 * Caches an Authorization header value, which is empty at start and after clearAccessToken. A
 * blocking fetch through AuthApiService replaces it: success stores the header, and failure
 * empties it and reports the error.
 */
package se.zendeno.postcards.network.authapi;

import okhttp3.Response;

import com.melsanor.apputils.network.api.ApiResult;

import se.zendeno.postcards.common.util.ErrorReporting;

public final class TokenManager {
    private final AuthApiService authApiService;
    private String accessToken;

    public TokenManager(AuthApiService authApiService) {
        this.authApiService = authApiService;
        accessToken = "";
    }

    public final void clearAccessToken() {
        accessToken = "";
    }

    public final String getAccessToken() {
        return accessToken;
    }

    // Returns one more than the number of responses in the chain of prior responses.
    public final int chainLength(Response response) {
        int result = 1;
        // The passed response counts too: one with a single prior response gives 3, and null gives
        // 1.
        for (; response != null; response = response.priorResponse()) {
            result++;
        }
        return result;
    }

    public final void refreshAccessToken() {
        // retry(1) sends at most two requests; blockingGet stalls the calling thread and throws if
        // both fail.
        ApiResult<TokenResponse> tokenResult = (ApiResult) authApiService.fetchToken().retry(1L).blockingGet();
        if (tokenResult instanceof ApiResult.Success) {
            accessToken = ((TokenResponse) ((ApiResult.Success) tokenResult).getData()).getAuthorizationHeader();
        } else if (tokenResult instanceof ApiResult.Error) {
            accessToken = "";
            timber.log.Timber.e("Failed to get access token");
            ErrorReporting.INSTANCE.recordException(((ApiResult.Error) tokenResult).getError());
        }
    }
}
