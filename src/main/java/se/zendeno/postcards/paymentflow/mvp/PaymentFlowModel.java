/*
 * Supplies the presenter with the chosen payment option and the Completable work it runs to
 * finalize and record a payment.
 */
package se.zendeno.postcards.paymentflow.mvp;

import app.state.PresenterModel;

import io.reactivex.Completable;

import se.zendeno.postcards.data.PaymentOptionName;

public interface PaymentFlowModel extends PresenterModel {
   Completable getMarkCardsAsSent();

   PaymentOptionName getPaymentOption();

   Completable finalizePayment();

   String getPaymentId();
}
