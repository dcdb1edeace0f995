/*
 * Finalizes a card payment through PaymentsRepository using the order id from PaymentInformation,
 * reports any failure and delivers the result on MainThreadScheduler. The reference shown to the
 * user is the terminal URL from the same PaymentInformation. The payment option is whatever value
 * was passed at construction.
 */
package se.zendeno.postcards.paymentflow.cardpayment.finalization;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.PaymentInformation;
import se.zendeno.postcards.data.PaymentOptionName;
import se.zendeno.postcards.repositories.PaymentsRepository;

public final class PaymentFinalizationModelImpl implements PaymentFinalizationModel {

    private final PaymentsRepository paymentsRepository;
    private final PaymentInformation paymentInformation;
    private final PaymentOptionName paymentOption;

    public PaymentFinalizationModelImpl(
            PaymentsRepository paymentsRepository,
            PaymentInformation paymentInformation,
            PaymentOptionName paymentOption) {
        Intrinsics.checkNotNullParameter(paymentsRepository, "paymentsRepository");
        Intrinsics.checkNotNullParameter(paymentInformation, "paymentInformation");
        this.paymentsRepository = paymentsRepository;
        this.paymentInformation = paymentInformation;
        this.paymentOption = paymentOption;
    }

    @Override
    public Completable finalizePayment() {
        String orderId = paymentInformation.getOrderId();
        // The order id must already be set. A null id throws here, as soon as finalizePayment is
        // called and before any Completable exists, so that error skips the reporting chain below.
        Intrinsics.checkNotNull(orderId);
        return paymentsRepository.finalizePayment(orderId)
                .doOnError(FinalizeErrorConsumer.INSTANCE)
                .onErrorResumeNext(ErrorToCompletable.INSTANCE)
                .observeOn(MainThreadScheduler.INSTANCE);
    }

    @Override
    public String getPaymentReference() {
        return paymentInformation.getTerminalUrl();
    }

    @Override
    public PaymentOptionName getPaymentOption() {
        return this.paymentOption;
    }

}
