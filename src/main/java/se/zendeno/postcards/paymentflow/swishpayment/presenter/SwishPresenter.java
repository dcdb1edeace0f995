/*
 * Presenter contract for the Swish step, fed by the fragment's callbacks.
 */
package se.zendeno.postcards.paymentflow.swishpayment.presenter;

import app.state.MvpPresenter;

public interface SwishPresenter extends MvpPresenter<SwishView> {
    void onError(Throwable throwable);
    /**
     * Called by the fragment right after it starts the Swish app.
     */
    void onReturnedFromSwish();
}
