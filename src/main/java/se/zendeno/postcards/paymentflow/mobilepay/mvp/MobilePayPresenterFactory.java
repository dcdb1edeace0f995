/*
 * Dagger factory that builds a new MobilePayPresenterImpl on each get call, wrapping whatever
 * model its provider returns at that moment; create only stores the provider.
 */
package se.zendeno.postcards.paymentflow.mobilepay.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobilePayPresenterFactory implements Factory<MobilePayPresenterImpl> {
    private final Provider<MobilePayModel> modelProvider;

    public MobilePayPresenterFactory(Provider<MobilePayModel> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public MobilePayPresenterImpl get() {
        return new MobilePayPresenterImpl(modelProvider.get());
    }

    public static MobilePayPresenterFactory create(Provider<MobilePayModel> modelProvider) {
        return new MobilePayPresenterFactory(modelProvider);
    }
}
