/*
 * Retrofit interface posting a PaymentMethodRequest body to v1/paymentmethods, returning a single
 * Retrofit Result.
 */
package se.zendeno.postcards.network.postcardsapi;

public interface PaymentMethodsApi {
    @retrofit2.http.POST("v1/paymentmethods") io.reactivex.Single<retrofit2.adapter.rxjava2.Result<PaymentMethodResponse>> fetchPaymentMethods(@retrofit2.http.Body PaymentMethodRequest request);
}
