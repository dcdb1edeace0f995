/*
 * Dagger factory for SwishModelImpl, reading payment information, repository and payment option
 * from its providers. Each get call builds a new model and reads all three providers again, so the
 * callback URI is derived from whatever payment information the provider gives at that moment.
 */
package se.zendeno.postcards.paymentflow.swishpayment.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.zendeno.postcards.data.PaymentInformation;
import se.zendeno.postcards.data.PaymentOptionName;
import se.zendeno.postcards.repositories.PaymentsRepository;

public final class SwishModelImplFactory implements Factory<SwishModelImpl> {
    private final Provider<PaymentInformation> paymentInformationProvider;
    private final Provider<PaymentsRepository> paymentsRepositoryProvider;
    private final Provider<PaymentOptionName> paymentOptionProvider;

    public SwishModelImplFactory(Provider<PaymentInformation> paymentInformationProvider,
                                 Provider<PaymentsRepository> paymentsRepositoryProvider,
                                 Provider<PaymentOptionName> paymentOptionProvider) {
        this.paymentInformationProvider = paymentInformationProvider;
        this.paymentsRepositoryProvider = paymentsRepositoryProvider;
        this.paymentOptionProvider = paymentOptionProvider;
    }

    public static SwishModelImplFactory create(Provider<PaymentInformation> paymentInformationProvider,
                                               Provider<PaymentsRepository> paymentsRepositoryProvider,
                                               Provider<PaymentOptionName> paymentOptionProvider) {
        return new SwishModelImplFactory(paymentInformationProvider,
                paymentsRepositoryProvider, paymentOptionProvider);
    }

    @Override
    public SwishModelImpl get() {
        return new SwishModelImpl(paymentInformationProvider.get(),
                paymentsRepositoryProvider.get(),
                paymentOptionProvider.get());
    }
}
