/*
 * Data side of the Swish step: the URI that opens Swish, the finalization call, and the chosen
 * payment option.
 */
package se.zendeno.postcards.paymentflow.swishpayment.presenter;

import android.net.Uri;

import io.reactivex.Completable;

import app.state.PresenterModel;

import se.zendeno.postcards.data.PaymentOptionName;

public interface SwishModel extends PresenterModel {
    Uri getCallbackUri();
    /**
     * Completes when the server accepts the finalized order.
     */
    Completable finalizePayment();
    PaymentOptionName getPaymentOption();
}
