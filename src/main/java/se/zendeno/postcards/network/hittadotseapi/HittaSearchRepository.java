/*
 * Searches persons through the lazily created HittaSearchApi and turns each reply into an
 * ApiResult that holds only the inner result. search requests page 1 with 25 entries, handleError
 * converts the raw Retrofit Result, and a final step rejects successes without data. An error
 * reported inside an HTTP-successful body becomes an ApiResult.Error directly. Every other reply,
 * including one without any HTTP response, goes through the injected transformer.
 */
package se.zendeno.postcards.network.hittadotseapi;

import com.melsanor.apputils.network.api.ApiException;
import com.melsanor.apputils.network.api.ApiResult;
import com.melsanor.apputils.network.api.ResultTransformer;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.Result;

import se.zendeno.postcards.network.ApiCallKt;
import se.zendeno.postcards.network.EmptyResultError;

public final class HittaSearchRepository {
    private final ResultTransformer<Object> transformer;
    /**
     * Retrofit.create runs on the first getApi call, not in the constructor; LazyKt.lazy
     * synchronizes that first creation by default.
     */
    private final Lazy<HittaSearchApi> api;

    public HittaSearchRepository(Retrofit retrofit, ResultTransformer<Object> apiResponseTransformer) {
        transformer = apiResponseTransformer;
        api = LazyKt.lazy(new Function0<HittaSearchApi>() {
            @Override
            public final HittaSearchApi invoke() {
                return retrofit.create(HittaSearchApi.class);
            }
        });
    }

    public Single<ApiResult<HittaSearchResponse.Result>> search(String name, String zipCode) {
        // Mask 12 uses the default page number and page size.
        Single<Result<HittaSearchResponse>> request =
                HittaSearchApi.DefaultImpls.search$default(this.getApi(), name, zipCode, 0, 0, 12, null);
        Single<ApiResult<HittaSearchResponse.Result>> handled = request.flatMap(this::handleError);

        // A successful response without a result is reported as an error.
        return handled.map(new Function<ApiResult<HittaSearchResponse.Result>, ApiResult<HittaSearchResponse.Result>>() {
            @Override
            public ApiResult<HittaSearchResponse.Result> apply(final ApiResult<HittaSearchResponse.Result> response) throws Exception {
                ApiResult<HittaSearchResponse.Result> value;

                if (response instanceof ApiResult.Success<?>) {
                    ApiResult.Success<HittaSearchResponse.Result> success = (ApiResult.Success<HittaSearchResponse.Result>) response;
                    HittaSearchResponse.Result data = success.getData();
                    if (data == null) {
                        // Throwing inside map makes the returned Single fail with EmptyResultError
                        // instead of emitting a Success, so callers receive an empty result as an
                        // error signal carrying the status code and message.
                        throw new EmptyResultError(success.getStatusCode(), success.getStatusMessage());
                    }
                    value = success.withData(data);
                } else if (response instanceof ApiResult.Error) {
                    value = response;
                } else {
                    // Only Success and Error are expected; any other ApiResult subtype fails the
                    // Single.
                    throw new NoWhenBranchMatchedException();
                }
                return value;
            }
        });
    }

    /**
     * The address goes to "where" and the name to "what"; a null one is left out of the query.
     */
    public Single<ApiResult<HittaSearchResponse.Result>> search2(String address, String name) {
        return search(name, address);
    }

    private Single<ApiResult<HittaSearchResponse.Result>> handleError(Result<HittaSearchResponse> result) {

        Response<HittaSearchResponse> response = result.response();

        // A null response, as after a network failure, or an HTTP error status skips the body
        // check and goes straight to the transformer below.
        if (response != null && response.isSuccessful()) {
            // The service may report an error inside a successful response body.
            response = result.response();
            HittaSearchResponse body;
            HittaSearchResponse.Error error;
            if (response != null && (body = response.body()) != null) {
                error = body.getError();
            } else {
                error = null;
            }

            if (error != null) {
                // The body is read again from the same result; it is non-null here because the
                // check above found an error in it.
                HittaSearchResponse.Error error2 = result.response().body().getError();

                @SuppressWarnings({"unchecked", "rawtypes"})
                Single<ApiResult<HittaSearchResponse.Result>> errorResult =
                        (Single) Single.just(new ApiResult.Error(new ApiException(error2.getStatus(), error2.getMessage())));
                return errorResult;
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        Single<ApiResult<HittaSearchResponse>> transformed =
                (Single) Single.just(result).compose(ApiCallKt.cast(transformer));
        return transformed.map(new Function<ApiResult<HittaSearchResponse>, ApiResult<HittaSearchResponse.Result>>() {

            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public ApiResult<HittaSearchResponse.Result> apply(ApiResult<HittaSearchResponse> response) {
                ApiResult value;
                if (response instanceof ApiResult.Success) {
                    ApiResult.Success<HittaSearchResponse> success = (ApiResult.Success<HittaSearchResponse>) response;
                    HittaSearchResponse data = success.getData();
                    // The outer response is reduced to its result; a missing body or result gives
                    // null data here, which search then turns into EmptyResultError.
                    HittaSearchResponse.Result searchResult = data != null ? data.getResult() : null;
                    value = success.withData(searchResult);
                } else {
                    if (!(response instanceof ApiResult.Error)) {
                        throw new NoWhenBranchMatchedException();
                    }

                    value = response;
                }

                return (ApiResult<HittaSearchResponse.Result>) value;
            }
        });
    }

    /**
     * Each call returns the same HittaSearchApi instance once it has been created.
     */
    private HittaSearchApi getApi() {
        return (HittaSearchApi) api.getValue();
    }
}
