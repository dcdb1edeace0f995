package se.zendeno.postcards.paymentflow.mobilepay.mvp;

import io.reactivex.Completable;

import java.math.BigDecimal;

import app.state.PresenterModel;

import se.zendeno.postcards.data.PaymentOptionName;

/**
 * Source of data for the MobilePay presenter.
 */
public interface MobilePayModel extends PresenterModel {
    /**
     * Finalizes the order through the payments repository.
     */
    Completable finalizePayment();

    /**
     * Identifier passed to MobilePay when it is opened; may be null when the payment information
     * carries none.
     */
    String getOrderId();

    PaymentOptionName getPaymentOptionName();

    BigDecimal getAmount();
}
