/*
 * Builds the object graph for the discounts info screen. The Builder requires an AppComponent, and
 * initialize wires the app's repository into one cached PriceInformationModelImpl and one cached
 * PriceInformationPresenter. inject then hands that presenter to a DiscountsInfoFragment.
 */
package se.zendeno.postcards.discountsinfo;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import se.zendeno.postcards.di.AppComponent;
import se.zendeno.postcards.discountsinfo.prices.PriceInformationModelImpl;
import se.zendeno.postcards.discountsinfo.prices.PriceInformationModelImplFactory;
import se.zendeno.postcards.discountsinfo.prices.PriceInformationPresenter;
import se.zendeno.postcards.discountsinfo.prices.PriceInformationPresenterFactory;
import se.zendeno.postcards.repositories.CartPriceRepository;

public final class DaggerDiscountsInfoComponent implements DiscountsInfoComponent {
    private Provider<PriceInformationModelImpl> modelProvider;
    private Provider<CartPriceRepository> repositoryProvider;
    private Provider<PriceInformationPresenter> presenterProvider;

    public static final class Builder {
        private AppComponent appComponent;

        public Builder setAppComponent(AppComponent appComponent) {
            // Rejects null at once, so a missing component fails here rather than later during
            // injection.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DiscountsInfoComponent build() {
            // Throws if setAppComponent was never called before build.
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new DaggerDiscountsInfoComponent(this.appComponent);
        }

        private Builder() {
        }
    }

    private static class RepositoryProvider implements Provider<CartPriceRepository> {
        private final AppComponent appComponent;

        RepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CartPriceRepository get() {
            // Reads getAddressRepository from the app component on every get, and a null result
            // throws instead of reaching the model.
            return Preconditions.checkNotNull(this.appComponent.getAddressRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(AppComponent appComponent) {
        this.repositoryProvider = new RepositoryProvider(appComponent);
        // DoubleCheck caches the first model it creates, so every later get on this component
        // returns that same instance.
        Provider<PriceInformationModelImpl> model = DoubleCheck.provider(PriceInformationModelImplFactory.create(this.repositoryProvider));
        this.modelProvider = model;
        // The presenter factory receives the cached model provider, so the presenter and any later
        // get share one model; the presenter provider is cached the same way.
        this.presenterProvider = DoubleCheck.provider(PriceInformationPresenterFactory.create((Provider) model));
    }

    private DiscountsInfoFragment injectMembers(DiscountsInfoFragment instance) {
        // Every inject on this component receives the same presenter, but the fragment builds a
        // new component in each onAttach.
        DiscountsInfoFragmentInjector.injectPresenter(instance, this.presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(DiscountsInfoFragment fragment) {
        injectMembers(fragment);
    }

    /**
     * Reachable only through Builder.build, which has already checked the app component.
     */
    private DaggerDiscountsInfoComponent(AppComponent appComponent) {
        initialize(appComponent);
    }
}
