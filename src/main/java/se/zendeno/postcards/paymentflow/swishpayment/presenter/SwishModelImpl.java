/*
 * Model for the Swish step, built from the payment information of the current order. The
 * constructor derives the Swish URI once from the terminal URL. finalizePayment builds a new
 * finalization request on each call, reporting and wrapping its errors and delivering results on
 * the main thread.
 */
package se.zendeno.postcards.paymentflow.swishpayment.presenter;

import android.net.Uri;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.Completable;

import se.zendeno.postcards.data.PaymentInformation;
import se.zendeno.postcards.data.PaymentOptionName;
import se.zendeno.postcards.repositories.PaymentsRepository;

public final class SwishModelImpl implements SwishModel {

    private final PaymentInformation paymentInformation;
    private final PaymentsRepository paymentsRepository;
    /**
     * Parsed terminal URL; it is used only to build callbackUri.
     */
    private final Uri originalUri;
    private final Uri callbackUri;
    private final PaymentOptionName paymentOption;

    public SwishModelImpl(PaymentInformation paymentInformation,
                          PaymentsRepository paymentsRepository,
                          PaymentOptionName paymentOption) {
        this.paymentInformation = paymentInformation;
        this.paymentsRepository = paymentsRepository;
        this.paymentOption = paymentOption;
        // The terminal URL is reduced to its path plus two query parameters: for example, a URL
        // with token and two other parameters keeps only token, followed by a callbackurl
        // parameter, in that order.
        this.originalUri = Uri.parse(paymentInformation.getTerminalUrl());
        Uri.Builder builder = originalUri.buildUpon()
                .clearQuery()
                .appendQueryParameter("token", originalUri.getQueryParameter("token"))
                .appendQueryParameter("callbackurl", "");
        Uri uri = builder.build();
        this.callbackUri = uri;
    }

    @Override
    public Uri getCallbackUri() {
        return callbackUri;
    }

    @Override
    public Completable finalizePayment() {
        String orderId = paymentInformation.getOrderId();
        // A missing order id throws at once, before any Completable exists, so the caller gets an
        // exception rather than an error signal.
        if (orderId == null) {
            throw new NullPointerException();
        }

        // Reporting comes before mapping, so the error report sees the raw cause and not the
        // SwishPaymentException wrapper; observeOn puts completion and errors on the main thread,
        // where the presenter touches the view.
        Completable completable = paymentsRepository
                .finalizePayment(orderId)
                .doOnError(ErrorReportingConsumer.instance)
                .onErrorResumeNext(SwishErrorMapper.instance)
                .observeOn(MainThreadScheduler.INSTANCE);
        return completable;
    }

    @Override
    public PaymentOptionName getPaymentOption() {
        return this.paymentOption;
    }
}
