/*
 * Dagger factory for PaymentFlowPresenterImpl. It holds a model provider and a payment-information
 * provider and builds a new presenter from fresh provider values on each get.
 */
package se.zendeno.postcards.paymentflow.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.zendeno.postcards.data.PaymentInformation;

public final class PaymentFlowPresenterImpl_Factory implements Factory<PaymentFlowPresenterImpl> {
   private final Provider<PaymentFlowModel> paymentFlowModelProvider;
   private final Provider<PaymentInformation> paymentInformationProvider;

   @Override
   public PaymentFlowPresenterImpl get() {
      // Each presenter built here starts at the INIT step and registers its own state restoration
      // in its constructor.
      return new PaymentFlowPresenterImpl(this.paymentFlowModelProvider.get(), this.paymentInformationProvider.get());
   }

   public PaymentFlowPresenterImpl_Factory(Provider<PaymentFlowModel> paymentFlowModelProvider, Provider<PaymentInformation> paymentInformationProvider) {
      this.paymentFlowModelProvider = paymentFlowModelProvider;
      this.paymentInformationProvider = paymentInformationProvider;
   }

   public static PaymentFlowPresenterImpl_Factory create(Provider<PaymentFlowModel> paymentFlowModelProvider, Provider<PaymentInformation> paymentInformationProvider) {
      return new PaymentFlowPresenterImpl_Factory(paymentFlowModelProvider, paymentInformationProvider);
   }
}
