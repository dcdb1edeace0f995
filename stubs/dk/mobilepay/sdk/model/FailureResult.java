/*
 * Stand-in for the MobilePay AppSwitch SDK (dk.mobilepay.sdk), not the project's code.
 *
 * The SDK is served by no registry here, and it is billing: this plain stand-in has only the
 * members the app calls (PostcardsApplication, paymentflow/mobilepay/MobilePayFragment,
 * cartflow/checkout/mvp/CheckoutPresenter) and never takes a payment (see MobilePay).
 */
package dk.mobilepay.sdk.model;

/** A failure the MobilePay app reported, by its error code. */
public class FailureResult {
    private int errorCode;

    public FailureResult(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Unlike the SDK's, this keeps no message or order id.
     */
    public int getErrorCode() {
        return errorCode;
    }
}
