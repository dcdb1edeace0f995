/*
 * Stand-in for the MobilePay AppSwitch SDK (dk.mobilepay.sdk), not the project's code.
 *
 * The SDK is served by no registry here, and it is billing: this plain stand-in has only the
 * members the app calls (PostcardsApplication, paymentflow/mobilepay/MobilePayFragment,
 * cartflow/checkout/mvp/CheckoutPresenter) and never takes a payment. Like the SDK it looks for the
 * MobilePay app of its country among the installed packages, builds the intent that switches to that
 * app with the payment, and reads the app's result: RESULT_OK with the order id is a success, a result
 * with an "errorCode" extra a failure, anything else a cancel. Whether the order is paid is for the
 * app's back end to say (the stand-in server: unpaid unless a test marks it paid).
 */
package dk.mobilepay.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import dk.mobilepay.sdk.model.FailureResult;
import dk.mobilepay.sdk.model.Payment;
import dk.mobilepay.sdk.model.SuccessResult;

public class MobilePay {
    /** The MobilePay app of Denmark. */
    public static final String PACKAGE_DENMARK = "dk.danskebank.mobilepay";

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

    /** Whether the MobilePay app is installed. */
    public boolean isMobilePayInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PACKAGE_DENMARK, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The intent that switches to the MobilePay app with the payment. */
    public Intent createPaymentIntent(Payment payment) {
        lastOrderId = payment.getOrderId();
        return new Intent("dk.mobilepay.sdk.PAYMENT").setPackage(PACKAGE_DENMARK)
                .putExtra("merchantId", merchantId)
                .putExtra("orderId", lastOrderId)
                .putExtra("productPrice", String.valueOf(payment.getProductPrice()))
                .putExtra("captureType", String.valueOf(captureType));
    }

    /** Reads the MobilePay app's result. */
    public void handleResult(int resultCode, Intent data, ResultCallback callback) {
        String orderId = data != null && data.hasExtra("orderId") ? data.getStringExtra("orderId") : lastOrderId;
        if (data != null && data.hasExtra("errorCode")) {
            callback.onFailure(new FailureResult(data.getIntExtra("errorCode", 0)));
        } else if (resultCode == Activity.RESULT_OK && orderId != null) {
            // Unlike the SDK's, this SuccessResult is empty, carrying no order id, transaction id
            // or signature.
            callback.onSuccess(new SuccessResult());
        } else {
            callback.onCancel(orderId != null ? orderId : "");
        }
    }
}
