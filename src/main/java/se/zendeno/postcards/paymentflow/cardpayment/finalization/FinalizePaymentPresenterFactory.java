/*
 * Builds a new FinalizePaymentPresenterImpl on every get and asks the model provider for a model
 * each time, so whether presenters share a model depends on that provider. create only calls the
 * constructor.
 */
package se.zendeno.postcards.paymentflow.cardpayment.finalization;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FinalizePaymentPresenterFactory implements Factory<FinalizePaymentPresenterImpl> {

    private final Provider<PaymentFinalizationModel> modelProvider;

    public FinalizePaymentPresenterFactory(Provider<PaymentFinalizationModel> modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static FinalizePaymentPresenterFactory create(Provider<PaymentFinalizationModel> modelProvider) {
        return new FinalizePaymentPresenterFactory(modelProvider);
    }

    @Override
    public FinalizePaymentPresenterImpl get() {
        return new FinalizePaymentPresenterImpl(modelProvider.get());
    }

}
