/*
 * Backs the payment flow presenter with repository work. The constructor asks the cart repository
 * for its purchase-logging Completable once and keeps it. finalizePayment instead builds a new
 * finalize call from the order id each time it is called. Both deliver their results on the main
 * thread, so presenter callbacks can touch the view.
 */
package se.zendeno.postcards.paymentflow.mvp;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.PaymentInformation;
import se.zendeno.postcards.data.PaymentOptionName;
import se.zendeno.postcards.repositories.CartRepository;
import se.zendeno.postcards.repositories.PaymentsRepository;

public final class PaymentFlowModelImpl implements PaymentFlowModel {
   private final Completable markCardsAsSent;
   private final PaymentInformation paymentInformation;
   private final PaymentOptionName paymentOption;
   private final PaymentsRepository paymentsRepository;

   @Override
   public Completable getMarkCardsAsSent() {
      return this.markCardsAsSent;
   }

   @Override
   public PaymentOptionName getPaymentOption() {
      return this.paymentOption;
   }

   @Override
   public Completable finalizePayment() {
      PaymentsRepository paymentsRepository = this.paymentsRepository;
      String orderId = this.paymentInformation.getOrderId();
      // The order id must be set before finalizing; a null id throws a NullPointerException here
      // rather than reaching the repository.
      Intrinsics.checkNotNull(orderId);
      // Errors are reported first and then re-raised unchanged, so the subscriber still gets the
      // failure.
      Completable completable = paymentsRepository.finalizePayment(orderId).doOnError(FinalizeErrorReporter.INSTANCE).onErrorResumeNext(ErrorToCompletable.INSTANCE).observeOn(MainThreadScheduler.INSTANCE);
      return completable;
   }

   @Override
   public String getPaymentId() {
      return this.paymentInformation.getReceiptEmail();
   }

   public PaymentFlowModelImpl(PaymentInformation paymentInformation, PaymentOptionName paymentOption, PaymentsRepository paymentsRepository, CartRepository cartRepository) {
      this.paymentInformation = paymentInformation;
      this.paymentOption = paymentOption;
      this.paymentsRepository = paymentsRepository;
      Completable markCardsAsSent = cartRepository.logPurchase(paymentOption).observeOn(MainThreadScheduler.INSTANCE);
      this.markCardsAsSent = markCardsAsSent;
   }
}
