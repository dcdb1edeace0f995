package se.zendeno.postcards.paymentflow.mobilepay.mvp;

import app.state.MvpPresenter;

/**
 * Presents [MobilePayModel] and provides information and actions to [MobilePayView].
 */
public interface MobilePayPresenter extends MvpPresenter<MobilePayView> {
    /**
     * Finalizes the payment and notifies the view of the result.
     */
    void finalizePayment();

    /**
     * Reports a MobilePay failure with the given error code and shows an error.
     */
    void onMobilePayFailure(int errorCode);
}
