/*
 * Holds the data one MobilePay payment needs and finalizes the order. The amount and MobilePay
 * order id are copied out of the payment information once, at construction, while finalizing reads
 * the payment order id only when it is called. The finalize chain reports any failure, passes it
 * on to the subscriber and delivers the result on the main thread scheduler.
 */
package se.zendeno.postcards.paymentflow.mobilepay.mvp;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.Completable;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.PaymentInformation;
import se.zendeno.postcards.data.PaymentOptionName;
import se.zendeno.postcards.repositories.PaymentsRepository;

public final class MobilePayModelImpl implements MobilePayModel {
    private final PaymentInformation paymentInformation;
    private final PaymentsRepository paymentsRepository;
    private final PaymentOptionName paymentOptionName;
    private final BigDecimal amount;
    private final String orderId;

    public MobilePayModelImpl(PaymentInformation paymentInformation, PaymentsRepository paymentsRepository, PaymentOptionName paymentOptionName) {
        // Payment information and repository must not be null; the payment option name is not
        // checked and may be null.
        Intrinsics.checkNotNullParameter(paymentInformation, "paymentInformation");
        Intrinsics.checkNotNullParameter(paymentsRepository, "paymentsRepository");
        this.paymentInformation = paymentInformation;
        this.paymentsRepository = paymentsRepository;
        this.paymentOptionName = paymentOptionName;
        this.amount = paymentInformation.getAmountToPay();
        this.orderId = paymentInformation.getMobilePayOrderId();
    }

    @Override
    public Completable finalizePayment() {
        // This is the payment order id, not the MobilePay order id kept in orderId; a null value
        // throws here before any request is made.
        String paymentOrderId = paymentInformation.getOrderId();
        Intrinsics.checkNotNull(paymentOrderId);
        Completable completable = paymentsRepository.finalizePayment(paymentOrderId)
                .doOnError(ErrorReportingConsumer.INSTANCE)
                .onErrorResumeNext(ErrorToCompletable.INSTANCE)
                .observeOn(MainThreadScheduler.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(completable, "paymentsRepository.final…nsureMainThreadScheduler)");
        return completable;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public PaymentOptionName getPaymentOptionName() {
        return paymentOptionName;
    }

    @Override
    public BigDecimal getAmount() {
        return amount;
    }
}
