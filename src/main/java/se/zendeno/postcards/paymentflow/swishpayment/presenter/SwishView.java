/*
 * Screen contract the Swish presenter drives: opening Swish, showing the finalizing dialog,
 * reporting errors and signalling completion.
 */
package se.zendeno.postcards.paymentflow.swishpayment.presenter;

import android.net.Uri;

import app.state.PresenterView;

import se.zendeno.postcards.data.PaymentOptionName;

public interface SwishView extends PresenterView {
    void showWaitingFragment();
    void onFlowFinished();
    void showError(Throwable throwable, PaymentOptionName paymentOptionName);
    /**
     * The URI is the model's callback URI, built from the terminal URL.
     */
    void openSwish(Uri uri);
}
