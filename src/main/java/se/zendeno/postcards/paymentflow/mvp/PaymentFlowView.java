/*
 * Contract for the screen that a payment flow presenter drives: progress states, the screen for
 * each payment method, success or error display, and ending the flow with a result.
 */
package se.zendeno.postcards.paymentflow.mvp;

import app.state.PresenterView;

import se.zendeno.postcards.data.PaymentOptionName;

public interface PaymentFlowView extends PresenterView {
    void showPaymentSuccessful(String email);
    void showCardPayment();
    void showMobilePayPayment();
    void finishWithResult(boolean successful);
    void showInitializing();
    void showFinalizing();
    void showPaymentError(Throwable throwable, PaymentOptionName paymentOptionName);
    void showSwishPayment();
}
