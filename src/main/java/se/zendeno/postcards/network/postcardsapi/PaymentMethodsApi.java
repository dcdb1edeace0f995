package se.zendeno.postcards.network.postcardsapi;

public interface PaymentMethodsApi {
    /**
     * Posts the request as the body. The call result wraps the Retrofit response.
     */
    @retrofit2.x.o("v1/paymentmethods") io.reactivex.x<retrofit2.adapter.rxjava2.d_2<PaymentMethodResponse>> fetchPaymentMethods(@retrofit2.x.a PaymentMethodRequest request);
}
