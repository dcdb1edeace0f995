/*
 * Dagger factory that builds a new SwishPresenterImpl around the model its provider gives on each
 * get call.
 */
package se.zendeno.postcards.paymentflow.swishpayment.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwishPresenterFactory implements Factory<SwishPresenterImpl> {
    private final Provider<SwishModel> modelProvider;

    public SwishPresenterFactory(Provider<SwishModel> modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static SwishPresenterFactory create(Provider<SwishModel> modelProvider) {
        return new SwishPresenterFactory(modelProvider);
    }

    @Override
    public SwishPresenterImpl get() {
        return new SwishPresenterImpl(modelProvider.get());
    }
}
