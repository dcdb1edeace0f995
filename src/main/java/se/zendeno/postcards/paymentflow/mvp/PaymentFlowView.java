package se.zendeno.postcards.paymentflow.mvp;

import app.state.PresenterView;

import se.zendeno.postcards.data.PaymentOptionName;

/**
 * Screen contract for the payment flow; the Swish fragment reaches the activity directly rather
 * than through this interface.
 */
public interface PaymentFlowView extends PresenterView {
    void showTitle(String title);
    void showProgress();
    void hideProgress();
    void setLoading(boolean loading);
    void showPaymentOptions();
    void showSuccess();
    void showPaymentError(Throwable throwable, PaymentOptionName paymentOptionName);
    void onPaymentCancelled();
}
