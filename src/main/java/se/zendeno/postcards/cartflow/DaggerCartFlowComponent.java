/*
 * Wires the cart flow's objects from an AppComponent. The constructor fills every outer provider
 * field before any sub-component can exist. The four inner component classes (terms, checkout,
 * cart, cart item) then read those fields to build their own providers. DoubleCheck providers
 * create their object on the first get() and return that same object afterwards. As a result, one
 * CartFlowPresenterImpl is shared by the activity and by every cart sub-component of this
 * instance, while each sub-component build makes fresh presenters of its own. The repository
 * providers cache nothing and ask the AppComponent on every get().
 */
package se.zendeno.postcards.cartflow;

import android.content.Context;

import java.util.UUID;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import se.zendeno.postcards.cache.data.TermsMode;
import se.zendeno.postcards.cartflow.cart.CartComponent;
import se.zendeno.postcards.cartflow.cart.CartFragment;
import se.zendeno.postcards.cartflow.cart.CartPreviewMembersInjector;
import se.zendeno.postcards.cartflow.cart.details.CartDetailsFragment;
import se.zendeno.postcards.cartflow.cart.details.CartFragmentInjector;
import se.zendeno.postcards.cartflow.cart.details.CartRouter;
import se.zendeno.postcards.cartflow.cart.details2.AddToCartFlow;
import se.zendeno.postcards.cartflow.cart.details.mvp.AddToCartFlowFactory;
import se.zendeno.postcards.cartflow.cart.details.mvp.CartPresenterImpl;
import se.zendeno.postcards.cartflow.cart.details2.CartPresenterImplFactory;
import se.zendeno.postcards.cartflow.cart.checkout.CartModelFactory;
import se.zendeno.postcards.cartflow.cart.checkout.CartPresenter;
import se.zendeno.postcards.cartflow.cart.checkout.CartPresenterFactory;
import se.zendeno.postcards.cartflow.checkoutadapter.CheckoutFieldInjector;
import se.zendeno.postcards.cartflow.checkoutadapter.CheckoutFragment;
import se.zendeno.postcards.cartflow.checkoutadapter.CheckoutInjector;
import se.zendeno.postcards.cartflow.checkout.mvp.CheckoutOptionsPresenter_Factory;
import se.zendeno.postcards.cartflow.checkout.mvp.CheckoutPresenter;
import se.zendeno.postcards.cartflow.checkout.mvp.CheckoutOptionsPresenter;
import se.zendeno.postcards.cartflow.checkout.mvp.CheckoutPresenter_Factory;
import se.zendeno.postcards.cartflow.mvp.CartFlowModelFactory;
import se.zendeno.postcards.cartflow.mvp.CartFlowModelImpl;
import se.zendeno.postcards.cartflow.mvp.CartFlowPresenterFactory;
import se.zendeno.postcards.cartflow.mvp.CartFlowPresenterImpl;
import se.zendeno.postcards.preferences.Settings;
import se.zendeno.postcards.di.AppComponent;
import se.zendeno.postcards.repositories.CartPriceRepository;
import se.zendeno.postcards.repositories.CartRepository;
import se.zendeno.postcards.repositories.ImageBankRepository;
import se.zendeno.postcards.repositories.PaymentsRepository;
import se.zendeno.postcards.repositories.PostcardRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepository;
import se.zendeno.postcards.repositories.RecipientRepository;
import se.zendeno.postcards.repositories.RenderRepository;
import se.zendeno.postcards.repositories.StampUrlRepository;
import se.zendeno.postcards.repositories.TermsRepository;
import se.zendeno.postcards.repositories.UserInformationRepository;
import se.zendeno.postcards.terms.TermsComponent;
import se.zendeno.postcards.terms.TermsFragment;
import se.zendeno.postcards.terms.TermsInjector;
import se.zendeno.postcards.terms.mvp.TermsModelImpl;
import se.zendeno.postcards.terms.mvp.TermsModelImpl_Factory;
import se.zendeno.postcards.terms.mvp.TermsPresenterImpl;
import se.zendeno.postcards.terms.mvp.TermsPresenterImpl_Factory;

public final class DaggerCartFlowComponent implements CartFlowComponent {
    /**
     * Outer provider fields are assigned once in initialize() and read by the inner component
     * classes when they are constructed.
     */
    private Provider<CartRepository> cartRepositoryProvider;
    private Provider<PostcardRepository> postcardRepositoryProvider;
    /**
     * Also read directly by sub-components to fetch Picasso and AppConfig at each fragment
     * injection.
     */
    private final AppComponent appComponent;
    /**
     * Memoized: it serves the activity's presenter and is also passed to each cart sub-component's
     * presenter factory.
     */
    private Provider<CartFlowPresenterImpl> cartFlowPresenterProvider;
    private Provider<TermsRepository> termsRepositoryProvider;
    private Provider<UserInformationRepository> userInformationRepositoryProvider;
    private Provider<Context> contextProvider;
    private Provider<ImageBankRepository> imageBankRepositoryProvider;
    private Provider<CartFlowModelImpl> cartFlowModelProvider;
    private Provider<Settings> settingsProvider;
    private Provider<CartPriceRepository> cartPriceRepositoryProvider;
    private Provider<PaymentsRepository> paymentsRepositoryProvider;
    private Provider<RecipientRepository> recipientRepositoryProvider;
    private Provider<RenderRepository> renderProvider;
    private Provider<PostcardSizeRepository> postcardSizeRepositoryProvider;
    private Provider<StampUrlRepository> stampUrlRepositoryProvider;

    /**
     * Collects the single required input; each build() makes a separate graph, so two builds share
     * only the AppComponent.
     */
    private static final class Builder implements CartFlowComponent.Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        @Override
        public Builder appComponent(AppComponent appComponent2) {
            // Null is rejected here at once, so build() can fail only when this was never called.
            this.appComponent = Preconditions.checkNotNull(appComponent2);
            return this;
        }

        @Override
        public CartFlowComponent build() {
            // Fails when appComponent() was never called.
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new DaggerCartFlowComponent(this.appComponent);
        }
    }

    /**
     * Terms sub-component bound to one TermsMode. Its model and presenter are memoized per
     * instance, so two fragments injected by the same instance get one presenter, while a new
     * build gets a new one.
     */
    private final class TermsComponentImpl implements TermsComponent {
        private Provider<TermsModelImpl> termsModelProvider;
        private Provider<TermsMode> termsModeProvider;
        private Provider<TermsPresenterImpl> termsPresenterProvider;

        private TermsComponentImpl(TermsMode termsMode) {
            initTerms(termsMode);
        }

        private void initTerms(TermsMode termsMode) {
            // Wraps the given mode as a provider; its get() always returns this same object.
            this.termsModeProvider = InstanceFactory.create(termsMode);
            // The model reads the outer terms repository provider, which the outer constructor has
            // already set by the time any sub-component exists.
            Provider<TermsModelImpl> modelProvider = DoubleCheck.provider(TermsModelImpl_Factory.create(DaggerCartFlowComponent.this.termsRepositoryProvider, this.termsModeProvider));
            this.termsModelProvider = modelProvider;
            // The raw cast changes only the compile-time generic type; the same memoized model
            // provider object is passed.
            this.termsPresenterProvider = DoubleCheck.provider(TermsPresenterImpl_Factory.create((Provider) modelProvider));
        }

        private TermsFragment injectFragment(TermsFragment termsFragment) {
            // The first injection triggers creation of model and presenter; later injections reuse
            // them.
            TermsInjector.injectPresenter(termsFragment, this.termsPresenterProvider.get());
            return termsFragment;
        }

        @Override
        public void inject(TermsFragment termsFragment) {
            injectFragment(termsFragment);
        }
    }

    /**
     * Holds the TermsMode until build(). Because it is an inner class of the outer component, its
     * products use the outer terms repository whichever sub-component handed out the builder.
     */
    private final class TermsComponentBuilder implements TermsComponent.Builder {
        private TermsMode termsMode;

        private TermsComponentBuilder() {
        }

        @Override
        public TermsComponentBuilder setTermsMode(TermsMode termsMode2) {
            // A null mode throws NullPointerException here.
            this.termsMode = Preconditions.checkNotNull(termsMode2);
            return this;
        }

        @Override
        public TermsComponent build() {
            // Fails if setTermsMode was never called.
            Preconditions.checkBuilderRequirement(this.termsMode, TermsMode.class);
            return new TermsComponentImpl(this.termsMode);
        }
    }

    /**
     * Checkout sub-component: one CheckoutPresenter built from six outer providers, plus a
     * CheckoutOptionsPresenter built from it, both memoized per instance.
     */
    private final class CheckoutComponentImpl implements CheckoutInjector {
        private Provider<CheckoutOptionsPresenter> optionsPresenterProvider;
        private Provider<CheckoutPresenter> presenterProvider;

        private CheckoutComponentImpl() {
            initPresenter();
        }

        private void initPresenter() {
            // DoubleCheck defers the factory call until the first get(), so nothing is created
            // when the sub-component is built.
            this.presenterProvider = DoubleCheck.provider(CheckoutPresenter_Factory.create(DaggerCartFlowComponent.this.contextProvider, DaggerCartFlowComponent.this.cartRepositoryProvider, DaggerCartFlowComponent.this.postcardSizeRepositoryProvider, DaggerCartFlowComponent.this.userInformationRepositoryProvider, DaggerCartFlowComponent.this.paymentsRepositoryProvider, DaggerCartFlowComponent.this.termsRepositoryProvider));
            // Must follow the line above, because the factory receives this field's current value
            // and would receive null if the order were swapped.
            this.optionsPresenterProvider = DoubleCheck.provider(CheckoutOptionsPresenter_Factory.create((Provider) this.presenterProvider));
        }

        private CheckoutFragment injectFragment(CheckoutFragment checkoutFragment) {
            // The fragment receives the options presenter, built from presenterProvider, not the
            // CheckoutPresenter itself.
            CheckoutFieldInjector.setCheckoutPresenter(checkoutFragment, this.optionsPresenterProvider.get());
            // Picasso and AppConfig are fetched from the AppComponent on every injection; a null
            // result throws NullPointerException with the given message.
            CheckoutFieldInjector.setPicasso(checkoutFragment, Preconditions.checkNotNull(DaggerCartFlowComponent.this.appComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
            CheckoutFieldInjector.setNetwork(checkoutFragment, Preconditions.checkNotNull(DaggerCartFlowComponent.this.appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method"));
            return checkoutFragment;
        }

        @Override
        public void inject(CheckoutFragment checkoutFragment) {
            injectFragment(checkoutFragment);
        }

        @Override
        public TermsComponent.Builder builder() {
            // Terms screens opened from checkout get a builder of the outer terms sub-component,
            // independent of this checkout instance's providers.
            return new TermsComponentBuilder();
        }
    }

    /**
     * Each build() returns a new checkout sub-component, so presenters are not shared between
     * builds.
     */
    private final class CheckoutComponentBuilder implements CheckoutInjector.Builder {
        private CheckoutComponentBuilder() {
        }

        @Override
        public CheckoutInjector build() {
            return new CheckoutComponentImpl();
        }
    }

    /**
     * Cart sub-component: a memoized model built from six repositories, and a presenter built from
     * that model and the outer shared flow presenter.
     */
    private final class CartComponentImpl implements CartComponent {
        private Provider<CartPresenter> cartModelProvider;
        private Provider<se.zendeno.postcards.cartflow.cart.checkout.CartPresenterImpl> cartPresenterImplProvider;

        private CartComponentImpl() {
            initCart();
        }

        private void initCart() {
            // The field is typed CartPresenter but filled by CartModelFactory; it is the model
            // input of the presenter factory on the next line.
            this.cartModelProvider = DoubleCheck.provider(CartModelFactory.create(DaggerCartFlowComponent.this.cartPriceRepositoryProvider, DaggerCartFlowComponent.this.cartRepositoryProvider, DaggerCartFlowComponent.this.settingsProvider, DaggerCartFlowComponent.this.imageBankRepositoryProvider, DaggerCartFlowComponent.this.renderProvider, DaggerCartFlowComponent.this.postcardSizeRepositoryProvider));
            // Receives the outer cartFlowPresenterProvider, so every cart presenter gets the same
            // memoized flow presenter the activity was injected with.
            this.cartPresenterImplProvider = DoubleCheck.provider(CartPresenterFactory.create((Provider) this.cartModelProvider, (Provider) DaggerCartFlowComponent.this.cartFlowPresenterProvider));
        }

        private CartFragment injectFragment(CartFragment cartFragment) {
            CartPreviewMembersInjector.injectPicasso(cartFragment, Preconditions.checkNotNull(DaggerCartFlowComponent.this.appComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
            // Every fragment injected through this CartComponentImpl gets the same presenter
            // instance.
            CartPreviewMembersInjector.injectPresenter(cartFragment, this.cartPresenterImplProvider.get());
            return cartFragment;
        }

        @Override
        public void inject(CartFragment cartFragment) {
            injectFragment(cartFragment);
        }
    }

    /**
     * Each build() yields a fresh CartComponentImpl with its own cart model and presenter.
     */
    private final class CartComponentBuilder implements CartComponent.ComponentProvider {
        private CartComponentBuilder() {
        }

        @Override
        public CartComponent build() {
            return new CartComponentImpl();
        }
    }

    /**
     * Per-item sub-component keyed by a cart id. Its AddToCartFlow and presenter are memoized, so
     * one component serves one item. For example, builds with ids A and B give two flows, each
     * seeded with its own id.
     */
    private final class CartItemComponentImpl implements CartRouter {
        private Provider<AddToCartFlow> addToCartFlowProvider;
        private Provider<UUID> cartIdProvider;
        private Provider<CartPresenterImpl> cartPresenterImplProvider;

        private CartItemComponentImpl(UUID uuid) {
            initCartItem(uuid);
        }

        private void initCartItem(UUID uuid) {
            // The id provider always returns the UUID given to the builder.
            this.cartIdProvider = InstanceFactory.create(uuid);
            // Ten outer providers plus the id feed the flow; half of them are also used by the
            // cart sub-component.
            this.addToCartFlowProvider = DoubleCheck.provider(AddToCartFlowFactory.create(this.cartIdProvider, DaggerCartFlowComponent.this.renderProvider, DaggerCartFlowComponent.this.imageBankRepositoryProvider, DaggerCartFlowComponent.this.recipientRepositoryProvider, DaggerCartFlowComponent.this.postcardSizeRepositoryProvider, DaggerCartFlowComponent.this.postcardRepositoryProvider, DaggerCartFlowComponent.this.cartPriceRepositoryProvider, DaggerCartFlowComponent.this.cartRepositoryProvider, DaggerCartFlowComponent.this.settingsProvider, DaggerCartFlowComponent.this.stampUrlRepositoryProvider));
            // Takes the memoized flow provider, so the presenter and any later get() share one
            // AddToCartFlow.
            this.cartPresenterImplProvider = DoubleCheck.provider(CartPresenterImplFactory.create(this.addToCartFlowProvider));
        }

        private CartDetailsFragment injectFragment(CartDetailsFragment cartDetailsFragment) {
            // The presenter is set before Picasso here; both are set before attach returns.
            CartFragmentInjector.injectPresenter(cartDetailsFragment, this.cartPresenterImplProvider.get());
            CartFragmentInjector.injectPicasso(cartDetailsFragment, Preconditions.checkNotNull(DaggerCartFlowComponent.this.appComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
            return cartDetailsFragment;
        }

        @Override
        public void attach(CartDetailsFragment cartDetailsFragment) {
            injectFragment(cartDetailsFragment);
        }
    }

    /**
     * Requires a non-null cart id; build() fails if setCartId was never called.
     */
    private final class CartItemComponentBuilder implements CartRouter.Builder {
        private UUID cartId;

        private CartItemComponentBuilder() {
        }

        @Override
        public CartItemComponentBuilder setCartId(UUID uuid) {
            this.cartId = Preconditions.checkNotNull(uuid);
            return this;
        }

        @Override
        public CartRouter build() {
            Preconditions.checkBuilderRequirement(this.cartId, UUID.class);
            return new CartItemComponentImpl(this.cartId);
        }
    }

    /**
     * Entry point for creating the graph: call appComponent(...), then build().
     */
    public static CartFlowComponent.Builder builder() {
        return new Builder();
    }

    private DaggerCartFlowComponent(AppComponent appComponent2) {
        // Stored before initialize() runs; the providers created there capture the same
        // AppComponent through the parameter.
        this.appComponent = appComponent2;
        initialize(appComponent2);
    }

    private void initialize(AppComponent appComponent2) {
        // The model provider comes first: the presenter factory on the next line captures this
        // field's value, and swapping the lines would pass it null.
        this.cartFlowModelProvider = DoubleCheck.provider(CartFlowModelFactory.getInstance());
        this.cartFlowPresenterProvider = DoubleCheck.provider(CartFlowPresenterFactory.create((Provider) this.cartFlowModelProvider));
        // The remaining providers are plain delegates built only from the parameter, so their
        // order among themselves does not matter.
        this.cartPriceRepositoryProvider = new CartPriceRepositoryProvider(appComponent2);
        this.cartRepositoryProvider = new CartRepositoryProvider(appComponent2);
        this.settingsProvider = new SettingsProvider(appComponent2);
        this.imageBankRepositoryProvider = new ImageBankRepositoryProvider(appComponent2);
        this.renderProvider = new RenderRepositoryProvider(appComponent2);
        this.postcardSizeRepositoryProvider = new PostcardSizeRepositoryProvider(appComponent2);
        this.recipientRepositoryProvider = new RecipientRepositoryProvider(appComponent2);
        this.postcardRepositoryProvider = new PostcardRepositoryProvider(appComponent2);
        this.stampUrlRepositoryProvider = new StampUrlRepositoryProvider(appComponent2);
        this.contextProvider = new ContextProvider(appComponent2);
        this.userInformationRepositoryProvider = new UserInformationRepositoryProvider(appComponent2);
        this.paymentsRepositoryProvider = new PaymentsRepositoryProvider(appComponent2);
        this.termsRepositoryProvider = new TermsRepositoryProvider(appComponent2);
    }

    private CartFlowActivity injectActivity(CartFlowActivity cartFlowActivity) {
        // Memoized, so repeated injections and the cart sub-components all share this one
        // presenter.
        CartFlowInjector.injectPresenter(cartFlowActivity, this.cartFlowPresenterProvider.get());
        return cartFlowActivity;
    }

    @Override
    public CartRouter.Builder cartItemBuilder() {
        return new CartItemComponentBuilder();
    }

    @Override
    public CheckoutInjector.Builder checkoutBuilder() {
        return new CheckoutComponentBuilder();
    }

    @Override
    public CartComponent.ComponentProvider cartBuilder() {
        return new CartComponentBuilder();
    }

    @Override
    public void inject(CartFlowActivity cartFlowActivity) {
        injectActivity(cartFlowActivity);
    }

    /**
     * Delegating providers: each get() calls an AppComponent getter and throws
     * NullPointerException if it returns null. Whether repeated calls return one object depends on
     * the AppComponent.
     */
    private static class TermsRepositoryProvider implements Provider<TermsRepository> {
        private final AppComponent appComponent;

        TermsRepositoryProvider(AppComponent appComponent2) {
            this.appComponent = appComponent2;
        }

        @Override
        public TermsRepository get() {
            // The terms repository is whatever getSettingsRepository() returns; it is used by the
            // terms model and the checkout presenter.
            return Preconditions.checkNotNull(this.appComponent.getSettingsRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class UserInformationRepositoryProvider implements Provider<UserInformationRepository> {
        private final AppComponent appComponent;

        UserInformationRepositoryProvider(AppComponent appComponent2) {
            this.appComponent = appComponent2;
        }

        @Override
        public UserInformationRepository get() {
            // Used only by the checkout presenter.
            return Preconditions.checkNotNull(this.appComponent.getUserInformationRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class PaymentsRepositoryProvider implements Provider<PaymentsRepository> {
        private final AppComponent appComponent;

        PaymentsRepositoryProvider(AppComponent appComponent2) {
            this.appComponent = appComponent2;
        }

        @Override
        public PaymentsRepository get() {
            // Used only by the checkout presenter.
            return Preconditions.checkNotNull(this.appComponent.getPaymentsRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class CartPriceRepositoryProvider implements Provider<CartPriceRepository> {
        private final AppComponent appComponent;

        CartPriceRepositoryProvider(AppComponent appComponent2) {
            this.appComponent = appComponent2;
        }

        @Override
        public CartPriceRepository get() {
            // CartPriceRepository is obtained from getAddressRepository(); it is used by the cart
            // model and the cart-item flow.
            return Preconditions.checkNotNull(this.appComponent.getAddressRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class CartRepositoryProvider implements Provider<CartRepository> {
        private final AppComponent appComponent;

        CartRepositoryProvider(AppComponent appComponent2) {
            this.appComponent = appComponent2;
        }

        @Override
        public CartRepository get() {
            // Shared by the checkout, cart and cart-item graphs.
            return Preconditions.checkNotNull(this.appComponent.getCartRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SettingsProvider implements Provider<Settings> {
        private final AppComponent appComponent;

        SettingsProvider(AppComponent appComponent2) {
            this.appComponent = appComponent2;
        }

        @Override
        public Settings get() {
            // Used by the cart model and the cart-item flow.
            return Preconditions.checkNotNull(this.appComponent.getSettings(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ImageBankRepositoryProvider implements Provider<ImageBankRepository> {
        private final AppComponent appComponent;

        ImageBankRepositoryProvider(AppComponent appComponent2) {
            this.appComponent = appComponent2;
        }

        @Override
        public ImageBankRepository get() {
            // Used by the cart model and the cart-item flow.
            return Preconditions.checkNotNull(this.appComponent.getImageBankRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RenderRepositoryProvider implements Provider<RenderRepository> {
        private final AppComponent appComponent;

        RenderRepositoryProvider(AppComponent appComponent2) {
            this.appComponent = appComponent2;
        }

        @Override
        public RenderRepository get() {
            // Used by the cart model and the cart-item flow.
            return Preconditions.checkNotNull(this.appComponent.getRenderRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class PostcardSizeRepositoryProvider implements Provider<PostcardSizeRepository> {
        private final AppComponent appComponent;

        PostcardSizeRepositoryProvider(AppComponent appComponent2) {
            this.appComponent = appComponent2;
        }

        @Override
        public PostcardSizeRepository get() {
            // Shared by the checkout, cart and cart-item graphs.
            return Preconditions.checkNotNull(this.appComponent.getPostcardSizeRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RecipientRepositoryProvider implements Provider<RecipientRepository> {
        private final AppComponent appComponent;

        RecipientRepositoryProvider(AppComponent appComponent2) {
            this.appComponent = appComponent2;
        }

        @Override
        public RecipientRepository get() {
            // Used only by the cart-item flow.
            return Preconditions.checkNotNull(this.appComponent.getRecipientRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class PostcardRepositoryProvider implements Provider<PostcardRepository> {
        private final AppComponent appComponent;

        PostcardRepositoryProvider(AppComponent appComponent2) {
            this.appComponent = appComponent2;
        }

        @Override
        public PostcardRepository get() {
            // Used only by the cart-item flow.
            return Preconditions.checkNotNull(this.appComponent.getPostcardRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class StampUrlRepositoryProvider implements Provider<StampUrlRepository> {
        private final AppComponent appComponent;

        StampUrlRepositoryProvider(AppComponent appComponent2) {
            this.appComponent = appComponent2;
        }

        @Override
        public StampUrlRepository get() {
            // Used only by the cart-item flow.
            return Preconditions.checkNotNull(this.appComponent.getStampUrlRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ContextProvider implements Provider<Context> {
        private final AppComponent appComponent;

        ContextProvider(AppComponent appComponent2) {
            this.appComponent = appComponent2;
        }

        @Override
        public Context get() {
            // The Context comes from the AppComponent and is fed only to the checkout presenter
            // factory.
            return Preconditions.checkNotNull(this.appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
