/*
 * Requests a password-grant token and returns it as a Single of ApiResult. The TokenApi is created
 * from Retrofit on first use. Each fetchToken call sends a new form request with the fixed client
 * settings plus the environment's username and password. The result then passes through the shared
 * transformer, TokenResultMapper and ResultUnwrapper, in that order.
 */
package se.zendeno.postcards.network.authapi;

import io.reactivex.Single;

import kotlin.Lazy;
import kotlin.LazyKt;

import retrofit2.Retrofit;

import com.melsanor.apputils.network.api.ApiResult;
import com.melsanor.apputils.network.api.ResultTransformer;

import se.zendeno.postcards.network.ApiCallKt;
import se.zendeno.postcards.network.ApiEnvironment;

public final class AuthApiService {
    private static final String CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    private static final String GRANT_TYPE = "password";
    private static final String SCOPE = "openid";

    private final ApiEnvironment environment;
    private final ResultTransformer<Object> apiResponseTransformer;
    private final Lazy<TokenApi> api;

    public AuthApiService(Retrofit retrofit, ApiEnvironment environment,
            ResultTransformer<Object> apiResponseTransformer) {
        this.environment = environment;
        this.apiResponseTransformer = apiResponseTransformer;
        // Kotlin's lazy defaults to synchronized initialization, so Retrofit builds the API once
        // even when the first calls are concurrent.
        api = LazyKt.lazy(new ApiHolder(retrofit));
    }

    public final Single<ApiResult<TokenResponse>> fetchToken() {
        Single composed = getApi().requestToken(CLIENT_ID, CLIENT_SECRET, GRANT_TYPE, SCOPE,
                environment.getUsername(), environment.getPassword())
                .compose(ApiCallKt.cast(apiResponseTransformer));
        Single mapped = composed.map(new TokenResultMapper<>());
        return mapped.map(new ResultUnwrapper<>());
    }

    private final TokenApi getApi() {
        return api.getValue();
    }
}
