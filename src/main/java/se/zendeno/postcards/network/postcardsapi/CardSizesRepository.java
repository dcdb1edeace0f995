/*
 * Fetches the supported card sizes as a Single of ApiResult. The Retrofit proxy is built lazily on
 * first use. The raw Retrofit Result then goes through the injected transformer, a cast of its
 * data to SupportedCardSizesResponse, and a check that turns an empty success body into an error.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.melsanor.apputils.network.api.ApiResult;
import com.melsanor.apputils.network.api.ResultTransformer;

import io.reactivex.Single;
import kotlin.Lazy;
import kotlin.LazyKt;
import retrofit2.Retrofit;

import se.zendeno.postcards.network.ApiCallKt;

public final class CardSizesRepository {
    private final Lazy<PostcardFormatsApi> api$delegate;
    private final ResultTransformer<Object> apiResponseTransformer;

    private final PostcardFormatsApi getApi() {
        return api$delegate.getValue();
    }

    public final Single<ApiResult<SupportedCardSizesResponse>> getCardSizes() {
        Single composed = getApi().getFormats().compose(ApiCallKt.cast(apiResponseTransformer));
        Single mapped = composed.map(new CardSizesResponseMapper<>());
        Single checked = mapped.map(new ApiResultEmptyMapper<>());
        return checked;
    }

    public CardSizesRepository(Retrofit retrofit, ResultTransformer<Object> apiResponseTransformer) {
        this.apiResponseTransformer = apiResponseTransformer;
        // kotlin's lazy is synchronized by default, so the proxy is created once even if the first
        // calls are concurrent.
        api$delegate = LazyKt.lazy(new CardSizesApiInitializer(retrofit));
    }
}
