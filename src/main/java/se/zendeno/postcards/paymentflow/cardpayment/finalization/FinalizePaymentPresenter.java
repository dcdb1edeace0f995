/*
 * Presenter contract whose one action starts payment finalization.
 */
package se.zendeno.postcards.paymentflow.cardpayment.finalization;

import app.state.MvpPresenter;

public interface FinalizePaymentPresenter extends MvpPresenter<FinalizePaymentView> {

    void finalizePayment();

}
