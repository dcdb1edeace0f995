/*
 * Dagger factory that builds a new PaymentsRepository on each get() from three providers. They
 * supply a UserInformationRepository held in orderRepositoryProvider, a PaymentMethodRepository
 * and a CheckoutRepository.
 */
package se.zendeno.postcards.repositories;

import javax.inject.Provider;

import dagger.internal.Factory;
import se.zendeno.postcards.network.postcardsapi.CheckoutRepository;
import se.zendeno.postcards.network.postcardsapi.PaymentMethodRepository;

public final class PaymentsRepositoryFactory implements Factory<PaymentsRepository> {
    private final Provider<CheckoutRepository> cartApiProvider;
    private final Provider<PaymentMethodRepository> paymentsApiProvider;
    private final Provider<UserInformationRepository> orderRepositoryProvider;

    /**
     * Keeps the providers only. No dependency is created until get() is called.
     */
    public PaymentsRepositoryFactory(Provider<UserInformationRepository> orderRepositoryProvider, Provider<PaymentMethodRepository> paymentsApiProvider, Provider<CheckoutRepository> cartApiProvider) {
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.paymentsApiProvider = paymentsApiProvider;
        this.cartApiProvider = cartApiProvider;
    }

    public static PaymentsRepositoryFactory create(Provider<UserInformationRepository> orderRepositoryProvider, Provider<PaymentMethodRepository> paymentsApiProvider, Provider<CheckoutRepository> cartApiProvider) {
        return new PaymentsRepositoryFactory(orderRepositoryProvider, paymentsApiProvider, cartApiProvider);
    }

    @Override
    public PaymentsRepository get() {
        // Argument order matches the PaymentsRepository constructor: user information repository,
        // payment methods, then checkout. Each call creates a separate repository instance.
        return new PaymentsRepository(this.orderRepositoryProvider.get(), this.paymentsApiProvider.get(), this.cartApiProvider.get());
    }
}
