/*
 * Runs the three checkout calls and turns each Retrofit Result into an ApiResult whose success
 * data is never null. Each public method takes the same path: call the lazily created CheckoutApi,
 * compose with a ResultTransformer that maps HTTP outcomes, then map through a type-narrowing
 * mapper and a non-empty mapper that fails on null data. Only checkout swaps in its own error
 * converter, which reads a CheckoutError from the error body; the cart-status and
 * payment-verification calls use the shared transformer. All fields are final and set in the
 * constructor.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.melsanor.apputils.network.api.ApiException;
import com.melsanor.apputils.network.api.ApiResult;
import com.melsanor.apputils.network.api.ResultTransformer;
import com.squareup.moshi.Moshi;

import io.reactivex.Single;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import retrofit2.Response;
import retrofit2.Retrofit;
import se.zendeno.postcards.network.ApiCallKt;

import java.util.List;
import java.util.Locale;

public final class CheckoutRepository {
    private final Moshi moshi;
    private final ResultTransformer<Object> apiResponseTransformer;
    /**
     * Holds the CheckoutApi, created by CheckoutApiProvider from the Retrofit instance on the
     * first getApi call and reused afterwards.
     */
    private final Lazy api$delegate;

    public final Single<ApiResult<CheckoutResponse>> checkout(String cartId, String appId, String udId, String paymentMethod, String email, List<CartItem> cartItems, boolean promotionCodeUsed, String promotionCode, Locale language, String regionIsoCode, String currencyIsoCode) {
        CheckoutApi api = getApi();
        Customer customer = new Customer(email, null, null, null, 14, null);
        // Plain English is sent with the UK region
        String languageTag = language.equals(Locale.ENGLISH) ? Locale.UK.toLanguageTag() : language.toLanguageTag();
        Single response = api.createCheckout(new CheckoutRequest(cartId, "app", "android", appId, udId, regionIsoCode, currencyIsoCode, paymentMethod, customer, cartItems, languageTag, "zendeno-postcards://POSTCARDS_PAYMENT_REDIRECT_URL?orderId=%ORDERID%", promotionCodeUsed, promotionCode));

        // Reads a CheckoutError from the error body, otherwise falls back to the default converter
        Function1<Response<?>, ApiException> errorConverter = errorResponse -> {
            ApiException exception = null;
            try {
                ResponseBody errorBody = errorResponse.errorBody();
                if (errorBody != null) {
                    BufferedSource source = errorBody.source();
                    if (source != null) {
                        CheckoutError checkoutError = moshi.adapter(CheckoutError.class).fromJson(source);
                        if (checkoutError != null) {
                            // CheckoutErrorReason.valueOf throws on a code that is not an enum
                            // constant, and null details throw as well; the catch below turns
                            // either case into the fallback.
                            exception = new CheckoutException(checkoutError.getStatus(), checkoutError.getDetails().getErrorMessage(), CheckoutErrorReason.valueOf(checkoutError.getDetails().getErrorCode()));
                        }
                    }
                }
            } catch (Exception e) {
            }
            // A null exception means the body was absent, unparseable or decoded to null, so the
            // shared transformer's converter builds the exception instead.
            return exception == null ? (ApiException) apiResponseTransformer.getErrorConverter().invoke(errorResponse) : exception;
        };

        // This transformer replaces the shared one only for this call, so checkout failures can
        // surface as CheckoutException.
        Single composed = response.compose(new ResultTransformer<>(errorConverter));
        Single mapped = composed.map(new CheckoutResponseMapper<>());
        Single nonEmpty = mapped.map(new CheckoutResponseNonEmptyMapper<>());
        return nonEmpty;
    }

    public CheckoutRepository(final Retrofit newRetrofit, final Moshi moshi, final ResultTransformer<Object> apiResponseTransformer) {
        this.moshi = moshi;
        this.apiResponseTransformer = apiResponseTransformer;
        this.api$delegate = LazyKt.lazy(new CheckoutApiProvider(newRetrofit));
    }

    private final CheckoutApi getApi() {
        return (CheckoutApi) api$delegate.getValue();
    }

    public final Single<ApiResult<CartStatus>> getCartStatus(final String cartId) {
        Single composed = getApi().getCartStatus(cartId).compose(ApiCallKt.cast(apiResponseTransformer));
        Single mapped = composed.map(new CartStatusMapper<>());
        Single nonEmpty = mapped.map(new CartStatusNonEmptyMapper<>());
        return nonEmpty;
    }

    public final Single<ApiResult<PaymentStatus>> verifyPayment(final String orderId) {
        Single composed = getApi().verifyCheckout(orderId).compose(ApiCallKt.cast(apiResponseTransformer));
        Single mapped = composed.map(new PaymentStatusMapper<>());
        Single nonEmpty = mapped.map(new PaymentStatusNonEmptyMapper<>());
        return nonEmpty;
    }
}
