/*
 * Dagger factory that builds a PriceInformationPresenter from an injected model provider.
 */
package se.zendeno.postcards.discountsinfo.prices;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PriceInformationPresenterFactory implements Factory<PriceInformationPresenter> {

    private final Provider<PriceInformationModel> provider;

    public PriceInformationPresenterFactory(Provider<PriceInformationModel> provider) {
        super();

        this.provider = provider;
    }

    /**
     * Static creator for this factory, wrapping the given provider without calling it.
     */
    public static PriceInformationPresenterFactory create(Provider<PriceInformationModel> provider) {
        return new PriceInformationPresenterFactory(provider);
    }

    @Override
    public PriceInformationPresenter get() {
        // Each call builds a new presenter and asks the provider for a model each time.
        return new PriceInformationPresenter((PriceInformationModel) this.provider.get());
    }
}
