/*
 * Presenter contract for the payment flow, adding a payment-success callback.
 */
package se.zendeno.postcards.paymentflow.mvp;

import app.state.MvpPresenter;

public interface PaymentFlowPresenter extends MvpPresenter<PaymentFlowView> {
   void onPaymentSuccessful();
}
