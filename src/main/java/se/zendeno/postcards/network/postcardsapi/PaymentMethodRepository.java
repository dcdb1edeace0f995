package se.zendeno.postcards.network.postcardsapi;

import com.melsanor.apputils.network.api.ApiResult;
import com.melsanor.apputils.network.api.ResultTransformer;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;
import se.zendeno.postcards.network.ApiCallKt;

/**
 * Repository for fetching payment methods
 */
public final class PaymentMethodRepository {

    private final ResultTransformer<Object> transformer;
    /**
     * The API service is created by Retrofit on first use, not in the constructor.
     */
    private final kotlin.Lazy apiService;

    public PaymentMethodRepository(Retrofit retrofit, ResultTransformer<Object> apiResponseTransformer) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Intrinsics.checkNotNullParameter(apiResponseTransformer, "apiResponseTransformer");
        this.transformer = apiResponseTransformer;
        this.apiService = kotlin.LazyKt.lazy(new ApiServiceInitializer(retrofit));
    }

    /**
     * Fetch PaymentMethods for given country code
     *
     * @param countryCode country code to fetch the payment methods for
     * @return Result of request containing a {@link PaymentMethodResponse}.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final io.reactivex.Single<ApiResult<PaymentMethodResponse>> fetchPaymentMethods(
            final String countryCode
    ) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");

        // The mappers work on wildcard result types, so the chain is handed back untyped
        return (io.reactivex.Single) getApiService().fetchPaymentMethods(new PaymentMethodRequest(countryCode, null, 2, null))
                .compose(ApiCallKt.cast(transformer))
                .map(new PaymentMethodResponseMapper<>())
                .map(new NonEmptyResponseMapper<>());
    }

    private PaymentMethodsApi getApiService() {
        return (PaymentMethodsApi) apiService.getValue();
    }
}
