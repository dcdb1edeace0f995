/*
 * Stand-in for the MobilePay AppSwitch SDK (dk.mobilepay.sdk), not the project's code.
 *
 * The SDK is served by no registry here, and it is billing: this plain stand-in has only the
 * members the app calls (PostcardsApplication, paymentflow/mobilepay/MobilePayFragment,
 * cartflow/checkout/mvp/CheckoutPresenter) and never takes a payment (see MobilePay).
 */
package dk.mobilepay.sdk;

import dk.mobilepay.sdk.model.FailureResult;
import dk.mobilepay.sdk.model.SuccessResult;

public interface ResultCallback {
    void onSuccess(SuccessResult result);

    void onFailure(FailureResult result);

    void onCancel(String orderId);
}
