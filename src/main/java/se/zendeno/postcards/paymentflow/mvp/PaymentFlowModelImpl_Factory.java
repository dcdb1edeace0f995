/*
 * Dagger factory that builds a PaymentFlowModelImpl from four providers. The providers are stored
 * at construction and nothing is fetched until get is called. Each get reads fresh values from
 * every provider and returns a new model. create is a static shortcut to the constructor.
 */
package se.zendeno.postcards.paymentflow.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.zendeno.postcards.data.PaymentInformation;
import se.zendeno.postcards.data.PaymentOptionName;
import se.zendeno.postcards.repositories.CartRepository;
import se.zendeno.postcards.repositories.PaymentsRepository;

public final class PaymentFlowModelImpl_Factory implements Factory<PaymentFlowModelImpl> {
   /**
    * Providers are kept in the order the model constructor takes its arguments: information,
    * option, payments repository, cart repository.
    */
   private final Provider<PaymentInformation> paymentInformationProvider;
   private final Provider<PaymentOptionName> paymentOptionProvider;
   private final Provider<PaymentsRepository> paymentsRepositoryProvider;
   private final Provider<CartRepository> cartRepositoryProvider;

   @Override
   public PaymentFlowModelImpl get() {
      // Each call builds a new model, and that model's constructor calls logPurchase on the cart
      // repository.
      return new PaymentFlowModelImpl(this.paymentInformationProvider.get(), this.paymentOptionProvider.get(), this.paymentsRepositoryProvider.get(), this.cartRepositoryProvider.get());
   }

   public PaymentFlowModelImpl_Factory(Provider<PaymentInformation> paymentInformationProvider, Provider<PaymentOptionName> paymentOptionProvider, Provider<PaymentsRepository> paymentsRepositoryProvider, Provider<CartRepository> cartRepositoryProvider) {
      this.paymentInformationProvider = paymentInformationProvider;
      this.paymentOptionProvider = paymentOptionProvider;
      this.paymentsRepositoryProvider = paymentsRepositoryProvider;
      this.cartRepositoryProvider = cartRepositoryProvider;
   }

   public static PaymentFlowModelImpl_Factory create(Provider<PaymentInformation> paymentInformationProvider, Provider<PaymentOptionName> paymentOptionProvider, Provider<PaymentsRepository> paymentsRepositoryProvider, Provider<CartRepository> cartRepositoryProvider) {
      return new PaymentFlowModelImpl_Factory(paymentInformationProvider, paymentOptionProvider, paymentsRepositoryProvider, cartRepositoryProvider);
   }
}
