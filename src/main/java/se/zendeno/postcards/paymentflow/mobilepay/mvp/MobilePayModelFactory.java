/*
 * Dagger factory that builds a MobilePayModelImpl from three providers: payment information,
 * payments repository and payment option name. The providers are only read when get runs, not when
 * the factory is built.
 */
package se.zendeno.postcards.paymentflow.mobilepay.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.zendeno.postcards.data.PaymentInformation;
import se.zendeno.postcards.data.PaymentOptionName;
import se.zendeno.postcards.repositories.PaymentsRepository;

public final class MobilePayModelFactory implements Factory<MobilePayModelImpl> {
    private final Provider<PaymentInformation> paymentInformationProvider;
    private final Provider<PaymentsRepository> paymentsRepositoryProvider;
    private final Provider<PaymentOptionName> paymentOptionNameProvider;

    public MobilePayModelFactory(Provider<PaymentInformation> paymentInformationProvider, Provider<PaymentsRepository> paymentsRepositoryProvider, Provider<PaymentOptionName> paymentOptionNameProvider) {
        this.paymentInformationProvider = paymentInformationProvider;
        this.paymentsRepositoryProvider = paymentsRepositoryProvider;
        this.paymentOptionNameProvider = paymentOptionNameProvider;
    }

    @Override
    public MobilePayModelImpl get() {
        // Each call reads all three providers again and returns a new model; whether the same
        // repository or payment information comes back is up to the providers.
        return new MobilePayModelImpl(
                this.paymentInformationProvider.get(),
                this.paymentsRepositoryProvider.get(),
                this.paymentOptionNameProvider.get()
        );
    }

    /**
     * Only stores the providers and calls none of them, so nothing is resolved until get runs.
     */
    public static MobilePayModelFactory create(Provider<PaymentInformation> paymentInformationProvider, Provider<PaymentsRepository> paymentsRepositoryProvider, Provider<PaymentOptionName> paymentOptionNameProvider) {
        return new MobilePayModelFactory(paymentInformationProvider, paymentsRepositoryProvider, paymentOptionNameProvider);
    }
}
