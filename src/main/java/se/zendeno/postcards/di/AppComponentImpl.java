package se.zendeno.postcards.di;

import android.content.Context;

import com.squareup.moshi.Moshi;
import com.squareup.picasso.Picasso;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import se.zendeno.postcards.PostcardsApplication;
import se.zendeno.postcards.PostcardsApplicationInjector;
import se.zendeno.postcards.cache.data.CheckoutTermsStore;
import se.zendeno.postcards.cache.data.CheckoutTermsStoreFactory;
import se.zendeno.postcards.cache.data.PostalCodeRestrictionsStore;
import se.zendeno.postcards.cache.data.PostalCodeRestrictionsStoreFactory;
import se.zendeno.postcards.cache.data.RemoteConfigStore;
import se.zendeno.postcards.cache.data.RemoteConfigStoreFactory;
import se.zendeno.postcards.cache.JsonFileCache;
import se.zendeno.postcards.cache.update.CacheUpdater;
import se.zendeno.postcards.cache.update.CacheUpdaterFactory;
import se.zendeno.postcards.createpostcardflow.rendering.PostcardBitmapRenderer;
import se.zendeno.postcards.createpostcardflow.rendering.PostcardBitmapRendererFactory;
import se.zendeno.postcards.environment.DefaultApiEnvironment;
import se.zendeno.postcards.environment.DefaultApiEnvironmentFactory;
import se.zendeno.postcards.network.ApiEnvironment;
import se.zendeno.postcards.network.ApiRetrofitFactory;
import se.zendeno.postcards.network.AuthRetrofitFactory;
import se.zendeno.postcards.network.ConfigRetrofitFactory;
import se.zendeno.postcards.network.ConverterFactoryFactory;
import se.zendeno.postcards.network.HittaRetrofitFactory;
import se.zendeno.postcards.network.JsonResultTransformerFactory;
import se.zendeno.postcards.network.OkHttpClientFactory;
import se.zendeno.postcards.network.RetrofitBuilderFactory;
import se.zendeno.postcards.network.ServicesRetrofitFactory;
import se.zendeno.postcards.network.authapi.AuthApiService;
import se.zendeno.postcards.network.authapi.AuthApiServiceFactory;
import se.zendeno.postcards.network.authapi.TokenManager;
import se.zendeno.postcards.network.authapi.TokenManagerFactory;
import se.zendeno.postcards.network.config.RemoteStorageApiService;
import se.zendeno.postcards.network.config.RemoteStorageApiServiceFactory;
import se.zendeno.postcards.network.hittadotseapi.HittaSearchRepository;
import se.zendeno.postcards.network.hittadotseapi.HittaSearchRepositoryFactory;
import se.zendeno.postcards.network.postcardsapi.CardSizesService;
import se.zendeno.postcards.network.postcardsapi.CardSizesServiceFactory;
import se.zendeno.postcards.network.postcardsapi.CheckoutService;
import se.zendeno.postcards.network.postcardsapi.CheckoutServiceFactory;
import se.zendeno.postcards.network.postcardsapi.FontService;
import se.zendeno.postcards.network.postcardsapi.FontServiceFactory;
import se.zendeno.postcards.network.postcardsapi.OrderService;
import se.zendeno.postcards.network.postcardsapi.OrderServiceFactory;
import se.zendeno.postcards.network.postcardsapi.PaymentService;
import se.zendeno.postcards.network.postcardsapi.PaymentServiceFactory;
import se.zendeno.postcards.network.postcardsapi.PostcardUploadService;
import se.zendeno.postcards.network.postcardsapi.PostcardUploadServiceFactory;
import se.zendeno.postcards.network.postcardsapi.PostcardsService;
import se.zendeno.postcards.network.postcardsapi.PostcardsServiceFactory;
import se.zendeno.postcards.network.postcardsapi.RecipientService;
import se.zendeno.postcards.network.postcardsapi.RecipientServiceFactory;
import se.zendeno.postcards.network.postcardsapi.StampService;
import se.zendeno.postcards.network.postcardsapi.StampServiceFactory;
import se.zendeno.postcards.network.postcardsapi.UserInformationService;
import se.zendeno.postcards.network.postcardsapi.UserInformationServiceFactory;
import se.zendeno.postcards.persistence.AddressDao;
import se.zendeno.postcards.persistence.AddressDaoFactory;
import se.zendeno.postcards.persistence.PostcardDao;
import se.zendeno.postcards.persistence.PostcardDaoFactory;
import se.zendeno.postcards.persistence.PostcardsDatabase;
import se.zendeno.postcards.persistence.PostcardsDatabaseFactory;
import se.zendeno.postcards.repositories.AddressRepository;
import se.zendeno.postcards.repositories.AddressRepositoryFactory;
import se.zendeno.postcards.repositories.CartRepository;
import se.zendeno.postcards.repositories.CartRepositoryFactory;
import se.zendeno.postcards.repositories.ColorPalette;
import se.zendeno.postcards.repositories.ColorPaletteFactory;
import se.zendeno.postcards.repositories.CountryRepository;
import se.zendeno.postcards.repositories.CountryRepositoryFactory;
import se.zendeno.postcards.repositories.EmojiLoader;
import se.zendeno.postcards.repositories.EmojiLoaderFactory;
import se.zendeno.postcards.repositories.FontRepository;
import se.zendeno.postcards.repositories.FontRepositoryFactory;
import se.zendeno.postcards.repositories.HittaRepository;
import se.zendeno.postcards.repositories.HittaRepositoryFactory;
import se.zendeno.postcards.repositories.ImageBankRepository;
import se.zendeno.postcards.repositories.ImageBankRepositoryFactory;
import se.zendeno.postcards.repositories.OrderRepository;
import se.zendeno.postcards.repositories.OrderRepositoryFactory;
import se.zendeno.postcards.repositories.PaymentsRepository;
import se.zendeno.postcards.repositories.PaymentsRepositoryFactory;
import se.zendeno.postcards.repositories.PostalCodeRestrictionRepository;
import se.zendeno.postcards.repositories.PostalCodeRestrictionRepositoryFactory;
import se.zendeno.postcards.repositories.PostcardRepository;
import se.zendeno.postcards.network.postcardsapi.PostcardRepositoryFactory;
import se.zendeno.postcards.repositories.PostcardSizeRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepositoryFactory;
import se.zendeno.postcards.repositories.RecipientLookupRepository;
import se.zendeno.postcards.repositories.RecipientLookupRepositoryFactory;
import se.zendeno.postcards.repositories.RecipientRepository;
import se.zendeno.postcards.persistence.RecipientRepositoryFactory;
import se.zendeno.postcards.repositories.RemoteMessageRepository;
import se.zendeno.postcards.repositories.RemoteMessageRepositoryFactory;
import se.zendeno.postcards.repositories.RenderRepository;
import se.zendeno.postcards.repositories.RenderRepositoryFactory;
import se.zendeno.postcards.repositories.StampUrlRepository;
import se.zendeno.postcards.repositories.StampUrlRepositoryFactory;
import se.zendeno.postcards.repositories.TermsRepository;
import se.zendeno.postcards.repositories.TermsRepositoryFactory;
import se.zendeno.postcards.repositories.UserInformationRepository;
import se.zendeno.postcards.repositories.UserInformationRepositoryFactory;
import se.zendeno.postcards.storage.preferences.PreferenceSettings;
import se.zendeno.postcards.storage.preferences.PreferenceSettingsFactory;
import se.zendeno.postcards.preferences.Settings;
import se.zendeno.postcards.util.AnalyticsTracker;
import se.zendeno.postcards.util.AnalyticsTrackerInjector;
import se.zendeno.postcards.util.LocaleChangeListener;

/**
 * Hand-wired component: every provider is created in initialize, in an order where each provider
 * is assigned before any later provider that takes it as an argument.
 */
@SuppressWarnings("unchecked")
public final class AppComponentImpl implements AppComponent {
  /**
   * All provider fields are set once in initialize and never reassigned afterwards.
   */
  private Provider<PostcardsDatabase> postcardsDatabaseProvider;

  private Provider<PostcardDao> postcardDaoProvider;

  private Provider<Picasso> picassoProvider;

  private Provider<PostcardBitmapRenderer> postcardBitmapRendererProvider;

  private Provider<FontService> fontServiceProvider;

  private Provider<FontRepository> fontRepositoryProvider;

  private Provider<RenderRepository> renderRepositoryProvider;

  private Provider<PostcardRepository> postcardRepositoryProvider;

  private Provider<OrderService> orderServiceProvider;

  private Provider<Retrofit> servicesRetrofitProvider;

  private Provider<PostcardUploadService> postcardUploadServiceProvider;

  private Provider<CheckoutTermsStore> checkoutTermsStoreProvider;

  private Provider<PostalCodeRestrictionsStore> postalCodeRestrictionsStoreProvider;

  private Provider<RemoteConfigStore> remoteConfigStoreProvider;

  private Provider<Set<JsonFileCache<?>>> jsonFileCachesProvider;

  private Provider<Retrofit> configRetrofitProvider;

  private Provider<RemoteStorageApiService> remoteStorageApiServiceProvider;

  private Provider<CacheUpdater> cacheUpdaterProvider;

  private Provider<RemoteMessageRepository> remoteMessageRepositoryProvider;

  private Provider<AddressDao> addressDaoProvider;

  private Provider<PostalCodeRestrictionRepository> postalCodeRestrictionRepositoryProvider;

  private Provider<CountryRepository> countryRepositoryProvider;

  private Provider<CartRepository> cartRepositoryProvider;

  private Provider<AddressRepository> addressRepositoryProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<CheckoutService> checkoutServiceProvider;

  private Provider<PaymentService> paymentServiceProvider;

  private Provider<Context> contextProvider;

  private Provider<PaymentsRepository> paymentsRepositoryProvider;

  private Provider<d.b.a.d.f.i_2> localeManagerProvider;

  private Provider<RecipientLookupRepository> recipientLookupRepositoryProvider;

  private Provider<String> versionProvider;

  private Provider<ColorPalette> colorPaletteProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<TermsRepository> termsRepositoryProvider;

  private Provider<Moshi> moshiProvider;

  private Provider<Retrofit> hittaRetrofitProvider;

  private Provider<MoshiConverterFactory> moshiConverterFactoryProvider;

  private Provider<HittaSearchRepository> hittaSearchRepositoryProvider;

  private Provider<Retrofit.Builder> retrofitBuilderProvider;

  private Provider<HittaRepository> hittaRepositoryProvider;

  private Provider<DefaultApiEnvironment> apiEnvironmentProvider;

  private Provider<StampService> stampServiceProvider;

  private Provider<Retrofit> authRetrofitProvider;

  private Provider<StampUrlRepository> stampUrlRepositoryProvider;

  private Provider<com.melsanor.apputils.network.api.b_2<Object>> jsonResultTransformerProvider;

  private Provider<AuthApiService> authApiServiceProvider;

  private Provider<TokenManager> tokenManagerProvider;

  private Provider<Retrofit> apiRetrofitProvider;

  private Provider<UserInformationService> userInformationServiceProvider;

  private Provider<PreferenceSettings> preferenceSettingsProvider;

  private Provider<UserInformationRepository> userInformationRepositoryProvider;

  private Provider<d.f.a.a> sqlBriteProvider;

  private Provider<RecipientService> recipientServiceProvider;

  private Provider<RecipientRepository> recipientRepositoryProvider;

  private Provider<AnalyticsTracker.EventLogger> eventLoggerProvider;

  private Provider<ImageBankRepository> imageBankRepositoryProvider;

  private Provider<EmojiLoader> emojiLoaderProvider;

  private Provider<CardSizesService> cardSizesServiceProvider;

  private Provider<PostcardSizeRepository> postcardSizeRepositoryProvider;

  private Provider<PostcardsService> postcardsServiceProvider;

  /**
   * Kept directly so getContext does not go through contextProvider.
   */
  private final Context context;

  /**
   * Private; instances are made only through factory().build(), which rejects a missing context.
   */
  private AppComponentImpl(Context contextParam) {
    this.context = contextParam;
    initialize(contextParam);
  }

  public static AppComponent.Factory factory() {
    return new Builder();
  }

  /**
   * Built fresh on each call, but the three arguments are shared scoped instances.
   */
  private LocaleChangeListener localeChangeListener() {
    return new LocaleChangeListener(userInformationRepositoryProvider.get(), recipientRepositoryProvider.get(), localeManagerProvider.get());
  }

  /**
   * Order matters: a provider passed to a factory must already be assigned, or the factory
   * captures null. The cart provider is the only forward reference and is resolved through a
   * delegate.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Context contextParam) {
    // InstanceFactory wraps the given context; DoubleCheck wrappers below make each binding a
    // lazily created singleton for this component.
    this.contextProvider = InstanceFactory.create(contextParam);
    this.localeManagerProvider = DoubleCheck.provider(LocaleConfigFactory.create(contextProvider));
    this.versionProvider = DoubleCheck.provider(VersionFactory.create());
    this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(versionProvider, contextProvider));
    this.moshiProvider = DoubleCheck.provider(MoshiFactory.create());
    this.moshiConverterFactoryProvider = DoubleCheck.provider(ConverterFactoryFactory.create(moshiProvider));
    // Not wrapped in DoubleCheck, so every Retrofit instance gets its own builder; sharing one
    // builder would let the base URL and client of one API leak into another.
    this.retrofitBuilderProvider = RetrofitBuilderFactory.create(moshiConverterFactoryProvider);
    this.apiEnvironmentProvider = DoubleCheck.provider(DefaultApiEnvironmentFactory.create());
    // The casts pass the DefaultApiEnvironment provider where an ApiEnvironment provider is
    // expected.
    this.authRetrofitProvider = DoubleCheck.provider(AuthRetrofitFactory.create(okHttpClientProvider, retrofitBuilderProvider, (Provider) apiEnvironmentProvider));
    this.jsonResultTransformerProvider = DoubleCheck.provider(JsonResultTransformerFactory.create(moshiProvider));
    this.authApiServiceProvider = DoubleCheck.provider(AuthApiServiceFactory.create(authRetrofitProvider, (Provider) apiEnvironmentProvider, jsonResultTransformerProvider));
    this.tokenManagerProvider = DoubleCheck.provider(TokenManagerFactory.create(authApiServiceProvider));
    // API and services Retrofit instances get the token manager; auth, config and hitta ones do
    // not, so the token manager itself builds on the auth Retrofit without a cycle.
    this.apiRetrofitProvider = DoubleCheck.provider(ApiRetrofitFactory.create(okHttpClientProvider, retrofitBuilderProvider, tokenManagerProvider, (Provider) apiEnvironmentProvider));
    this.userInformationServiceProvider = DoubleCheck.provider(UserInformationServiceFactory.create(apiRetrofitProvider, jsonResultTransformerProvider));
    this.preferenceSettingsProvider = DoubleCheck.provider(PreferenceSettingsFactory.create(contextProvider));
    this.userInformationRepositoryProvider = DoubleCheck.provider(UserInformationRepositoryFactory.create(userInformationServiceProvider, (Provider) preferenceSettingsProvider, localeManagerProvider));
    this.sqlBriteProvider = DoubleCheck.provider(SqlBriteFactory.create(contextProvider));
    this.recipientServiceProvider = DoubleCheck.provider(RecipientServiceFactory.create(apiRetrofitProvider, (Provider) preferenceSettingsProvider, jsonResultTransformerProvider));
    this.recipientRepositoryProvider = DoubleCheck.provider(RecipientRepositoryFactory.create(contextProvider, userInformationRepositoryProvider, sqlBriteProvider, recipientServiceProvider));
    this.eventLoggerProvider = DoubleCheck.provider(UtilsFactory.create(contextProvider));
    this.imageBankRepositoryProvider = DoubleCheck.provider(ImageBankRepositoryFactory.create(contextProvider));
    this.emojiLoaderProvider = DoubleCheck.provider(EmojiLoaderFactory.create());
    this.cardSizesServiceProvider = DoubleCheck.provider(CardSizesServiceFactory.create(apiRetrofitProvider, jsonResultTransformerProvider));
    this.postcardSizeRepositoryProvider = DoubleCheck.provider(PostcardSizeRepositoryFactory.create(userInformationRepositoryProvider, cardSizesServiceProvider));
    this.postcardsServiceProvider = DoubleCheck.provider(PostcardsServiceFactory.create(apiRetrofitProvider, jsonResultTransformerProvider));
    this.postcardsDatabaseProvider = DoubleCheck.provider(PostcardsDatabaseFactory.create(contextProvider));
    this.postcardDaoProvider = DoubleCheck.provider(PostcardDaoFactory.create(postcardsDatabaseProvider));
    this.picassoProvider = DoubleCheck.provider(PicassoFactory.create(contextProvider, okHttpClientProvider));
    this.postcardBitmapRendererProvider = DoubleCheck.provider(PostcardBitmapRendererFactory.create(contextProvider, picassoProvider));
    this.fontServiceProvider = DoubleCheck.provider(FontServiceFactory.create(apiRetrofitProvider, jsonResultTransformerProvider));
    this.fontRepositoryProvider = DoubleCheck.provider(FontRepositoryFactory.create(contextProvider, fontServiceProvider));
    this.renderRepositoryProvider = DoubleCheck.provider(RenderRepositoryFactory.create(contextProvider, picassoProvider, postcardBitmapRendererProvider, fontRepositoryProvider));
    this.postcardRepositoryProvider = DoubleCheck.provider(PostcardRepositoryFactory.create(postcardDaoProvider, imageBankRepositoryProvider, recipientRepositoryProvider, renderRepositoryProvider));
    this.orderServiceProvider = DoubleCheck.provider(OrderServiceFactory.create(apiRetrofitProvider, (Provider) preferenceSettingsProvider, jsonResultTransformerProvider));
    this.servicesRetrofitProvider = DoubleCheck.provider(ServicesRetrofitFactory.create(okHttpClientProvider, retrofitBuilderProvider, tokenManagerProvider, (Provider) apiEnvironmentProvider));
    this.postcardUploadServiceProvider = DoubleCheck.provider(PostcardUploadServiceFactory.create(servicesRetrofitProvider, (Provider) preferenceSettingsProvider, jsonResultTransformerProvider, okHttpClientProvider));
    this.checkoutTermsStoreProvider = DoubleCheck.provider(CheckoutTermsStoreFactory.create(contextProvider, moshiProvider));
    this.postalCodeRestrictionsStoreProvider = DoubleCheck.provider(PostalCodeRestrictionsStoreFactory.create(contextProvider, moshiProvider));
    this.remoteConfigStoreProvider = DoubleCheck.provider(RemoteConfigStoreFactory.create(contextProvider, moshiProvider));
    // Multibound set of the three JSON caches; size 3 individual providers, 0 collection
    // providers. Adding a cache means raising the first count.
    this.jsonFileCachesProvider = SetFactory.<JsonFileCache<?>>builder(3, 0)
        .addProvider(checkoutTermsStoreProvider)
        .addProvider(postalCodeRestrictionsStoreProvider)
        .addProvider(remoteConfigStoreProvider)
        .build();
    this.configRetrofitProvider = DoubleCheck.provider(ConfigRetrofitFactory.create(okHttpClientProvider, retrofitBuilderProvider, (Provider) apiEnvironmentProvider));
    this.remoteStorageApiServiceProvider = DoubleCheck.provider(RemoteStorageApiServiceFactory.create(configRetrofitProvider));
    // The cache updater refreshes every cache in the set, so a store left out of the set is never
    // refreshed.
    this.cacheUpdaterProvider = DoubleCheck.provider(CacheUpdaterFactory.create(contextProvider, jsonFileCachesProvider, remoteStorageApiServiceProvider, (Provider) preferenceSettingsProvider));
    this.remoteMessageRepositoryProvider = DoubleCheck.provider(RemoteMessageRepositoryFactory.create(cacheUpdaterProvider, (Provider) preferenceSettingsProvider, userInformationRepositoryProvider, (Provider) apiEnvironmentProvider));
    this.addressDaoProvider = DoubleCheck.provider(AddressDaoFactory.create(postcardsDatabaseProvider));
    this.postalCodeRestrictionRepositoryProvider = DoubleCheck.provider(PostalCodeRestrictionRepositoryFactory.create(cacheUpdaterProvider));
    this.countryRepositoryProvider = DoubleCheck.provider(CountryRepositoryFactory.create(userInformationRepositoryProvider, postalCodeRestrictionRepositoryProvider));
    // The address repository needs the cart repository, which in turn depends on it, so the cart is wired through a delegate that is filled in below.
    this.cartRepositoryProvider = new DelegateFactory<>();
    // Receives the delegate, so calling get on it before setDelegate below would fail.
    this.addressRepositoryProvider = DoubleCheck.provider(AddressRepositoryFactory.create(sqlBriteProvider, addressDaoProvider, countryRepositoryProvider, userInformationRepositoryProvider, cartRepositoryProvider, contextProvider));
    this.orderRepositoryProvider = DoubleCheck.provider(OrderRepositoryFactory.create(renderRepositoryProvider, recipientServiceProvider, orderServiceProvider, postcardUploadServiceProvider, remoteMessageRepositoryProvider, postcardsServiceProvider, addressRepositoryProvider, countryRepositoryProvider, userInformationRepositoryProvider, fontRepositoryProvider));
    this.checkoutServiceProvider = DoubleCheck.provider(CheckoutServiceFactory.create(apiRetrofitProvider, jsonResultTransformerProvider));
    this.paymentServiceProvider = DoubleCheck.provider(PaymentServiceFactory.create(servicesRetrofitProvider, moshiProvider, jsonResultTransformerProvider));
    this.paymentsRepositoryProvider = DoubleCheck.provider(PaymentsRepositoryFactory.create(userInformationRepositoryProvider, checkoutServiceProvider, paymentServiceProvider));
    // Completes the cycle: the real cart provider is set once, after all of its dependencies
    // exist; setting it twice throws.
    DelegateFactory.setDelegate(cartRepositoryProvider, DoubleCheck.provider(CartRepositoryFactory.create(userInformationRepositoryProvider, postcardsServiceProvider, postcardRepositoryProvider, postcardSizeRepositoryProvider, orderRepositoryProvider, (Provider) preferenceSettingsProvider, addressRepositoryProvider, paymentsRepositoryProvider)));
    this.recipientLookupRepositoryProvider = DoubleCheck.provider(RecipientLookupRepositoryFactory.create(recipientRepositoryProvider));
    this.colorPaletteProvider = DoubleCheck.provider(ColorPaletteFactory.create(contextProvider));
    this.termsRepositoryProvider = DoubleCheck.provider(TermsRepositoryFactory.create((Provider) preferenceSettingsProvider, userInformationRepositoryProvider, cacheUpdaterProvider));
    this.hittaRetrofitProvider = DoubleCheck.provider(HittaRetrofitFactory.create(okHttpClientProvider, retrofitBuilderProvider, (Provider) apiEnvironmentProvider));
    this.hittaSearchRepositoryProvider = DoubleCheck.provider(HittaSearchRepositoryFactory.create(hittaRetrofitProvider, jsonResultTransformerProvider));
    this.hittaRepositoryProvider = DoubleCheck.provider(HittaRepositoryFactory.create(hittaSearchRepositoryProvider, countryRepositoryProvider));
    this.stampServiceProvider = DoubleCheck.provider(StampServiceFactory.create(servicesRetrofitProvider, jsonResultTransformerProvider));
    this.stampUrlRepositoryProvider = DoubleCheck.provider(StampUrlRepositoryFactory.create(stampServiceProvider, userInformationRepositoryProvider, picassoProvider));
  }

  /**
   * Field injection order follows the injector calls; every value comes from the scoped providers.
   */
  private AnalyticsTracker injectAnalyticsTracker(AnalyticsTracker instance) {
    AnalyticsTrackerInjector.injectEventLogger(instance, eventLoggerProvider.get());
    AnalyticsTrackerInjector.injectImageBankRepository(instance, imageBankRepositoryProvider.get());
    AnalyticsTrackerInjector.injectEmojiLoader(instance, emojiLoaderProvider.get());
    AnalyticsTrackerInjector.injectSettings(instance, preferenceSettingsProvider.get());
    return instance;
  }

  /**
   * The locale change listener is created per call from shared repositories.
   */
  private PostcardsApplication injectPostcardsApplication(PostcardsApplication application) {
    PostcardsApplicationInjector.injectLocaleManager(application, localeManagerProvider.get());
    PostcardsApplicationInjector.injectLocaleChangeListener(application, localeChangeListener());
    PostcardsApplicationInjector.injectSettings(application, preferenceSettingsProvider.get());
    return application;
  }

  @Override
  public TermsRepository getTermsRepository() {
    return termsRepositoryProvider.get();
  }

  @Override
  public PostcardRepository getPostcardRepository() {
    return postcardRepositoryProvider.get();
  }

  @Override
  public CountryRepository getCountryRepository() {
    return countryRepositoryProvider.get();
  }

  @Override
  public StampUrlRepository getStampUrlRepository() {
    return stampUrlRepositoryProvider.get();
  }

  @Override
  public AddressRepository getAddressRepository() {
    return addressRepositoryProvider.get();
  }

  @Override
  public Picasso getPicasso() {
    return picassoProvider.get();
  }

  @Override
  public RenderRepository getRenderRepository() {
    return renderRepositoryProvider.get();
  }

  @Override
  public void inject(AnalyticsTracker utils) {
    injectAnalyticsTracker(utils);
  }

  @Override
  public RecipientRepository getRecipientRepository() {
    return recipientRepositoryProvider.get();
  }

  @Override
  public PostcardSizeRepository getPostcardSizeRepository() {
    return postcardSizeRepositoryProvider.get();
  }

  @Override
  public ApiEnvironment getApiEnvironment() {
    return apiEnvironmentProvider.get();
  }

  @Override
  public CartRepository getCartRepository() {
    // Goes through the delegate, which is set by the end of the constructor.
    return cartRepositoryProvider.get();
  }

  @Override
  public UserInformationRepository getUserInformationRepository() {
    return userInformationRepositoryProvider.get();
  }

  @Override
  public PaymentsRepository getPaymentsRepository() {
    return paymentsRepositoryProvider.get();
  }

  @Override
  public ImageBankRepository getImageBankRepository() {
    return imageBankRepositoryProvider.get();
  }

  @Override
  public RecipientLookupRepository getRecipientLookupRepository() {
    return recipientLookupRepositoryProvider.get();
  }

  @Override
  public Context getContext() {
    return context;
  }

  @Override
  public RemoteMessageRepository getRemoteMessageRepository() {
    return remoteMessageRepositoryProvider.get();
  }

  @Override
  public ColorPalette getColorPalette() {
    return colorPaletteProvider.get();
  }

  @Override
  public EmojiLoader getEmojiLoader() {
    return emojiLoaderProvider.get();
  }

  @Override
  public FontRepository getFontRepository() {
    return fontRepositoryProvider.get();
  }

  @Override
  public Settings getSettings() {
    return preferenceSettingsProvider.get();
  }

  @Override
  public d.b.a.d.f.i_2 getLocaleManager() {
    return localeManagerProvider.get();
  }

  @Override
  public HittaRepository getHittaRepository() {
    return hittaRepositoryProvider.get();
  }

  @Override
  public void inject(PostcardsApplication application) {
    injectPostcardsApplication(application);
  }

  /**
   * Holds the context until build; reused builders keep the last context set.
   */
  private static final class Builder implements AppComponent.Factory {
    private Context context;

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if context was never set.
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new AppComponentImpl(context);
    }

    @Override
    public Builder context(Context context) {
      // A null context is rejected here instead of at build.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }
  }
}
