/*
 * Creates a new PaymentFinalizationModelImpl on each get, reading the repository, the payment
 * information and the payment option from their providers at that moment, in constructor order.
 * The model's constructor throws if the repository or the payment information is null, but it
 * accepts a null payment option. create only calls the constructor.
 */
package se.zendeno.postcards.paymentflow.cardpayment.finalization;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.zendeno.postcards.data.PaymentInformation;
import se.zendeno.postcards.data.PaymentOptionName;
import se.zendeno.postcards.repositories.PaymentsRepository;

public final class PaymentFinalizationModelFactory implements Factory<PaymentFinalizationModelImpl> {

    private final Provider<PaymentsRepository> paymentsRepositoryProvider;

    private final Provider<PaymentInformation> paymentInformationProvider;

    private final Provider<PaymentOptionName> paymentOptionProvider;

    public PaymentFinalizationModelFactory(Provider<PaymentsRepository> paymentsRepositoryProvider, Provider<PaymentInformation> paymentInformationProvider, Provider<PaymentOptionName> paymentOptionProvider) {
        this.paymentsRepositoryProvider = paymentsRepositoryProvider;
        this.paymentInformationProvider = paymentInformationProvider;
        this.paymentOptionProvider = paymentOptionProvider;
    }

    public static PaymentFinalizationModelFactory create(Provider<PaymentsRepository> paymentsRepositoryProvider, Provider<PaymentInformation> paymentInformationProvider, Provider<PaymentOptionName> paymentOptionProvider) {
        return new PaymentFinalizationModelFactory(paymentsRepositoryProvider, paymentInformationProvider, paymentOptionProvider);
    }

    @Override
    public PaymentFinalizationModelImpl get() {
        // Nothing is cached between calls: each get reads all three providers again and returns a
        // separate model.
        return new PaymentFinalizationModelImpl(paymentsRepositoryProvider.get(), paymentInformationProvider.get(), paymentOptionProvider.get());
    }

}
