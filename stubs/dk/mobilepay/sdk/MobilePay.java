/*
 * Stand-in for the MobilePay AppSwitch SDK (dk.mobilepay.sdk), not the project's code.
 *
 * The SDK is served by no registry here, and it is billing: this plain stand-in has only the
 * members the app calls (PostcardsApplication, paymentflow/mobilepay/MobilePayFragment,
 * cartflow/checkout/mvp/CheckoutPresenter) and never takes a payment. MobilePay reports that its
 * app is not installed, and a handled result is always a cancel: the order stays unpaid.
 */
package dk.mobilepay.sdk;

import android.content.Context;
import android.content.Intent;

import dk.mobilepay.sdk.model.Payment;

public class MobilePay {
    private static final MobilePay INSTANCE = new MobilePay();

    private String merchantId;
    private Country country;
    private CaptureType captureType;
    private String lastOrderId;

    public static MobilePay getInstance() {
        return INSTANCE;
    }

    public void init(String merchantId, Country country) {
        this.merchantId = merchantId;
        this.country = country;
    }

    public void setCaptureType(CaptureType captureType) {
        this.captureType = captureType;
    }

    /** No MobilePay app is ever present. */
    public boolean isMobilePayInstalled(Context context) {
        return false;
    }

    /** An intent that reaches no app; the order id is kept so the result can name it. */
    public Intent createPaymentIntent(Payment payment) {
        lastOrderId = payment.getOrderId();
        return new Intent("dk.mobilepay.sdk.PAYMENT").putExtra("orderId", lastOrderId);
    }

    /** Every result is a cancel: nothing was paid. */
    public void handleResult(int resultCode, Intent data, ResultCallback callback) {
        String orderId = data != null && data.hasExtra("orderId") ? data.getStringExtra("orderId") : lastOrderId;
        callback.onCancel(orderId != null ? orderId : "");
    }
}
