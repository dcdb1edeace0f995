/*
 * Dagger factory that builds a new RedeemByEmailModelImpl on every get, taking the repository from
 * its provider at that moment rather than when the factory is created.
 */
package se.zendeno.postcards.redeemcodeflow.email.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.zendeno.postcards.repositories.UserInformationRepository;

public final class RedeemByEmailModelImpl_Factory implements Factory<RedeemByEmailModelImpl> {
    private final Provider<UserInformationRepository> userInformationRepositoryProvider;

    public RedeemByEmailModelImpl_Factory(Provider<UserInformationRepository> provider) {
        this.userInformationRepositoryProvider = provider;
    }

    public static RedeemByEmailModelImpl_Factory create(Provider<UserInformationRepository> provider) {
        return new RedeemByEmailModelImpl_Factory(provider);
    }

    @Override
    public RedeemByEmailModelImpl get() {
        // Nothing is cached here, so any scoping is left to the component that uses this factory.
        return new RedeemByEmailModelImpl(this.userInformationRepositoryProvider.get());
    }
}
