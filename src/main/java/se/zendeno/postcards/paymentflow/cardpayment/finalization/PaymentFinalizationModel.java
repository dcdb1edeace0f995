/*
 * Model contract: a Completable that finalizes the payment, the reference shown to the user, and
 * the chosen payment option.
 */
package se.zendeno.postcards.paymentflow.cardpayment.finalization;

import io.reactivex.Completable;

import app.state.PresenterModel;

import se.zendeno.postcards.data.PaymentOptionName;

public interface PaymentFinalizationModel extends PresenterModel {

    Completable finalizePayment();

    String getPaymentReference();

    PaymentOptionName getPaymentOption();

}
