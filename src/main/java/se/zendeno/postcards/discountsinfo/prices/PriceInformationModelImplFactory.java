/*
 * Dagger factory that builds a PriceInformationModelImpl from an injected CartPriceRepository
 * provider.
 */
package se.zendeno.postcards.discountsinfo.prices;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.zendeno.postcards.repositories.CartPriceRepository;

public final class PriceInformationModelImplFactory implements Factory<PriceInformationModelImpl> {

    private final Provider<CartPriceRepository> provider;

    public PriceInformationModelImplFactory(Provider<CartPriceRepository> provider) {
        this.provider = provider;
    }

    /**
     * Static creator for this factory, wrapping the given provider without calling it.
     */
    public static PriceInformationModelImplFactory create(Provider<CartPriceRepository> provider) {
        return new PriceInformationModelImplFactory(provider);
    }

    @Override
    public PriceInformationModelImpl get() {
        // Creates a fresh model on every call and asks the provider for a repository each time.
        return new PriceInformationModelImpl(provider.get());
    }
}
