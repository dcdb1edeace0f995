/*
 * Dagger factory that creates a new RedeemByEmailPresenter on each get, taking the model from its
 * provider at that call.
 */
package se.zendeno.postcards.redeemcodeflow.email.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedeemByEmailPresenter_Factory implements Factory<RedeemByEmailPresenter> {
    private final Provider<RedeemByEmailModel> modelProvider;

    public RedeemByEmailPresenter_Factory(Provider<RedeemByEmailModel> provider) {
        this.modelProvider = provider;
    }

    public static RedeemByEmailPresenter_Factory create(Provider<RedeemByEmailModel> provider) {
        return new RedeemByEmailPresenter_Factory(provider);
    }

    @Override
    public RedeemByEmailPresenter get() {
        // Each presenter gets whatever model the provider returns at this moment.
        return new RedeemByEmailPresenter(this.modelProvider.get());
    }
}
