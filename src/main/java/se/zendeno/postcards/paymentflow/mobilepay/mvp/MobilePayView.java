package se.zendeno.postcards.paymentflow.mobilepay.mvp;

import java.math.BigDecimal;

import app.state.PresenterView;

import se.zendeno.postcards.data.PaymentOptionName;

/**
 * Provides the payment specific UI for MobilePay.
 */
public interface MobilePayView extends PresenterView {
    /**
     * Opens MobilePay with information specified in the method parameters.
     *
     * @param orderId Order id for the mobile pay order.
     * @param amount  Amount to pay
     */
    void openMobilePay(String orderId, BigDecimal amount);

    /**
     * Called when the payment has been finalized.
     */
    void onPaymentFinalized();

    /**
     * Shows an error together with the payment option in use; used for finalize failures,
     * MobilePay failures and a missing order id.
     */
    void showError(Throwable error, PaymentOptionName paymentOptionName);
}
