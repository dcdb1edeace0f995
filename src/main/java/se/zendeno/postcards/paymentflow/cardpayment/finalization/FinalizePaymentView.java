/*
 * View callbacks for finalization: success, an error paired with the payment option it concerns,
 * and display of the payment reference.
 */
package se.zendeno.postcards.paymentflow.cardpayment.finalization;

import app.state.PresenterView;

import se.zendeno.postcards.data.PaymentOptionName;

public interface FinalizePaymentView extends PresenterView {

    void onPaymentFinalized();

    void showError(Throwable error, PaymentOptionName paymentOption);

    void showPaymentReference(String paymentReference);

}
