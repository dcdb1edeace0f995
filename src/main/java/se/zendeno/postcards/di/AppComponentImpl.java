/*
 * Builds and holds the application-wide object graph. The constructor calls initialize, which
 * creates one provider per dependency in dependency order. Most providers are wrapped in
 * DoubleCheck, so each object is built on its first request and then reused. The AppComponent
 * getters only read these providers, and getSavedReceiversManager is the one getter that builds a
 * new object on every call. The two inject methods fill members of objects created elsewhere from
 * the same providers. Callers get an instance through factory(), whose Builder requires a non-null
 * Context before build().
 */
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

import app.support.LocaleHelper;

import com.melsanor.apputils.network.api.ResultTransformer;
import com.squareup.sqlbrite3.BriteContentResolver;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import se.zendeno.postcards.PostcardsApplication;
import se.zendeno.postcards.PostcardsApplicationInjector;
import se.zendeno.postcards.cache.data.CheckoutTermsStore;
import se.zendeno.postcards.cache.data.CheckoutTermsStore_Factory;
import se.zendeno.postcards.cache.data.PostalCodeRestrictionsStore;
import se.zendeno.postcards.cache.data.PostalCodeRestrictionsStore_Factory;
import se.zendeno.postcards.cache.data.RemoteConfigStore;
import se.zendeno.postcards.cache.data.RemoteConfigStore_Factory;
import se.zendeno.postcards.cache.JsonFileCache;
import se.zendeno.postcards.cache.update.CacheUpdater;
import se.zendeno.postcards.cache.update.CacheUpdaterFactory;
import se.zendeno.postcards.createpostcardflow.rendering.PostcardBitmapRenderer;
import se.zendeno.postcards.createpostcardflow.rendering.PostcardImageLoaderFactory;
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
import se.zendeno.postcards.network.postcardsapi.CardSizesRepository;
import se.zendeno.postcards.network.postcardsapi.CardSizesRepositoryFactory;
import se.zendeno.postcards.network.postcardsapi.CheckoutRepository;
import se.zendeno.postcards.network.postcardsapi.PaymentMethodRepository;
import se.zendeno.postcards.network.postcardsapi.PaymentMethodRepositoryFactory;
import se.zendeno.postcards.network.postcardsapi.PostcardImageRepository;
import se.zendeno.postcards.network.postcardsapi.PostcardImageRepositoryFactory;
import se.zendeno.postcards.network.postcardsapi.PostcardUploadService;
import se.zendeno.postcards.network.postcardsapi.PostcardsApi2;
import se.zendeno.postcards.network.postcardsapi.PostcardsApiFactory;
import se.zendeno.postcards.network.postcardsapi.PostcardsApiServiceFactory;
import se.zendeno.postcards.network.postcardsapi.PostcardsApiServiceFactory2;
import se.zendeno.postcards.network.postcardsapi.PostcardsRepository;
import se.zendeno.postcards.network.postcardsapi.PostcardsServiceFactory;
import se.zendeno.postcards.network.postcardsapi.StampService;
import se.zendeno.postcards.network.postcardsapi.StampServiceFactory;
import se.zendeno.postcards.persistence.DatabaseProvidesFactory;
import se.zendeno.postcards.persistence.PostcardDaoFactory;
import se.zendeno.postcards.persistence.PostcardsDatabase;
import se.zendeno.postcards.repositories.CartPriceRepository;
import se.zendeno.postcards.repositories.CartPriceRepositoryFactory;
import se.zendeno.postcards.repositories.CartRepository;
import se.zendeno.postcards.repositories.CheckoutRepositoryFactory;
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
import se.zendeno.postcards.repositories.ImageBankRepository_Factory;
import se.zendeno.postcards.repositories.ImageRepositoryFactory;
import se.zendeno.postcards.repositories.ImageRepositoryHolder;
import se.zendeno.postcards.repositories.OrderRepositoryFactory;
import se.zendeno.postcards.repositories.PaymentsRepository;
import se.zendeno.postcards.repositories.PaymentsRepositoryFactory;
import se.zendeno.postcards.repositories.PostalCodeRestrictionRepository;
import se.zendeno.postcards.repositories.PostalCodeRestrictionRepositoryFactory;
import se.zendeno.postcards.repositories.PostcardRepository;
import se.zendeno.postcards.repositories.PostcardDataRepositoryFactory;
import se.zendeno.postcards.repositories.UploadPostcardRepository;
import se.zendeno.postcards.repositories.UploadPostcardRepositoryFactory;
import se.zendeno.postcards.repositories.PostcardSizeRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepositoryFactory;
import se.zendeno.postcards.repositories.RecipientRepository;
import se.zendeno.postcards.repositories.RecipientRepositoryFactory;
import se.zendeno.postcards.repositories.RemoteMessageRepository;
import se.zendeno.postcards.repositories.RemoteMessageRepositoryFactory;
import se.zendeno.postcards.repositories.RenderRepository;
import se.zendeno.postcards.repositories.RenderRepositoryFactory;
import se.zendeno.postcards.repositories.StampUrlRepository;
import se.zendeno.postcards.repositories.StampUrlRepositoryFactory;
import se.zendeno.postcards.repositories.TermsRepository;
import se.zendeno.postcards.repositories.TermsRepositoryFactory;
import se.zendeno.postcards.repositories.UserInformationRepository;
import se.zendeno.postcards.preferences.PostcardPreferences;
import se.zendeno.postcards.preferences.PostcardPreferencesFactory;
import se.zendeno.postcards.preferences.Settings;
import se.zendeno.postcards.util.AnalyticsTracker;
import se.zendeno.postcards.util.RepositoryBinders;
import se.zendeno.postcards.util.LocaleChangeListener;

/**
 * Needed because several providers are passed through raw Provider casts, which bridge a concrete
 * provider type to the type a factory expects.
 */
@SuppressWarnings("unchecked")
public final class AppComponentImpl implements AppComponent {
  /**
   * Each provider field is assigned exactly once, in initialize. The fields cannot be final
   * because initialize sets them, not the constructor.
   */
  private Provider<PostcardsDatabase> postcardsDatabaseProvider;

  /**
   * The persistence-layer PostcardRepository built from the database. It is a different type from
   * the repositories.PostcardRepository held in postcardRepositoryProvider.
   */
  private Provider<se.zendeno.postcards.persistence.PostcardRepository> postcardDaoProvider;

  private Provider<Picasso> picassoProvider;

  private Provider<PostcardBitmapRenderer> postcardBitmapRendererProvider;

  private Provider<CardSizesRepository> cardSizesRepositoryProvider;

  private Provider<PostcardSizeRepository> postcardSizeRepositoryProvider;

  private Provider<RenderRepository> renderRepositoryProvider;

  private Provider<PostcardRepository> postcardRepositoryProvider;

  /**
   * The network-layer PostcardRepository. It is handed to UploadPostcardRepositoryFactory together
   * with the other upload services.
   */
  private Provider<se.zendeno.postcards.network.postcardsapi.PostcardRepository> oldUploadImagesApiServiceProvider;

  private Provider<Retrofit> servicesRetrofitProvider;

  private Provider<PostcardUploadService> postcardUploadServiceProvider;

  private Provider<CheckoutTermsStore> checkoutTermsStoreProvider;

  private Provider<PostalCodeRestrictionsStore> postalCodeRestrictionsStoreProvider;

  private Provider<RemoteConfigStore> remoteConfigStoreProvider;

  /**
   * Holds the set of the three JSON file caches that the CacheUpdater reads. This provider is not
   * wrapped in DoubleCheck.
   */
  private Provider<Set<JsonFileCache<?>>> jsonFileCachesProvider;

  private Provider<Retrofit> configRetrofitProvider;

  private Provider<RemoteStorageApiService> remoteStorageApiServiceProvider;

  private Provider<CacheUpdater> cacheUpdaterProvider;

  private Provider<RemoteMessageRepository> remoteMessageRepositoryProvider;

  private Provider<se.zendeno.postcards.persistence.RecipientRepository> addressDaoProvider;

  private Provider<PostalCodeRestrictionRepository> postalCodeRestrictionRepositoryProvider;

  private Provider<CountryRepository> countryRepositoryProvider;

  /**
   * Declared as a plain Provider but assigned a DelegateFactory, so it can be passed to other
   * factories before its real factory exists.
   */
  private Provider<CartRepository> cartRepositoryProvider;

  private Provider<RecipientRepository> recipientRepositoryProvider;

  private Provider<UploadPostcardRepository> uploadPostcardRepositoryProvider;

  private Provider<PaymentMethodRepository> paymentMethodRepositoryProvider;

  private Provider<CheckoutRepository> checkoutApiServiceProvider;

  private Provider<Context> contextProvider;

  private Provider<PaymentsRepository> paymentsRepositoryProvider;

  private Provider<LocaleHelper> localeManagerProvider;

  private Provider<ImageRepositoryHolder> imageRepositoryHolderProvider;

  /**
   * Supplies the version string that OkHttpClientFactory receives.
   */
  private Provider<String> versionProvider;

  private Provider<EmojiLoader> emojiLoaderProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<TermsRepository> termsRepositoryProvider;

  private Provider<Moshi> moshiProvider;

  private Provider<Retrofit> hittaRetrofitProvider;

  private Provider<MoshiConverterFactory> moshiConverterFactoryProvider;

  private Provider<HittaSearchRepository> hittaSearchRepositoryProvider;

  private Provider<Retrofit.Builder> retrofitBuilderProvider;

  private Provider<HittaRepository> hittaRepositoryProvider;

  /**
   * Keeps the concrete DefaultApiEnvironment type. Factories that need an ApiEnvironment get it
   * through a raw cast, and getAppConfig returns it as ApiEnvironment.
   */
  private Provider<DefaultApiEnvironment> apiEnvironmentProvider;

  private Provider<StampService> stampServiceProvider;

  private Provider<Retrofit> authRetrofitProvider;

  private Provider<StampUrlRepository> stampUrlRepositoryProvider;

  private Provider<ResultTransformer<Object>> jsonResultTransformerProvider;

  private Provider<AuthApiService> authApiServiceProvider;

  private Provider<TokenManager> tokenManagerProvider;

  private Provider<Retrofit> apiRetrofitProvider;

  /**
   * PostcardsApi2 built on the api Retrofit. It is the service behind
   * userInformationRepositoryProvider.
   */
  private Provider<PostcardsApi2> userInformationServiceProvider;

  /**
   * The same PostcardPreferences instance is exposed as Settings by getSettings and
   * getPreferences, and it is passed as a raw Provider wherever a factory expects Settings.
   */
  private Provider<PostcardPreferences> preferenceSettingsProvider;

  private Provider<UserInformationRepository> userInformationRepositoryProvider;

  /**
   * The BriteContentResolver used by ImageBankRepository and RecipientRepository. No getter
   * exposes it.
   */
  private Provider<BriteContentResolver> sqlBriteProvider;

  private Provider<PostcardImageRepository> imageApiServiceProvider;

  private Provider<ImageBankRepository> imageBankRepositoryProvider;

  private Provider<AnalyticsTracker.EventLogger> eventLoggerProvider;

  private Provider<FontRepository> fontRepositoryProvider;

  private Provider<ColorPalette> colorPaletteProvider;

  private Provider<PostcardsRepository> postcardsRepositoryProvider;

  private Provider<CartPriceRepository> cartPriceRepositoryProvider;

  private Provider<se.zendeno.postcards.network.postcardsapi.CartRepository> postcardsServiceProvider;

  /**
   * The Context passed to the Builder. getContext returns this field directly, and contextProvider
   * wraps the same object.
   */
  private final Context context;

  /**
   * Private, so only Builder.build() creates instances, and it does so after checking that the
   * context is set.
   */
  private AppComponentImpl(Context contextParam) {
    this.context = contextParam;
    initialize(contextParam);
  }

  /**
   * Returns a new Builder on each call, so separate calls never share a context setting.
   */
  public static AppComponent.Factory factory() {
    return new Builder();
  }

  /**
   * Builds a new LocaleChangeListener on each call from the scoped user information repository,
   * image bank repository and LocaleHelper. Only injectPostcardsApplication calls it, so every
   * inject call gets a fresh listener that wraps the same shared objects.
   */
  private LocaleChangeListener localeChangeListener() {
    return new LocaleChangeListener(userInformationRepositoryProvider.get(), imageBankRepositoryProvider.get(), localeManagerProvider.get());
  }

  /**
   * Each factory keeps the provider objects it receives when it is created, so a field has to be
   * assigned before a later line passes it on. A field passed while still null would leave that
   * factory with a null dependency. The lines therefore follow dependency order. Nothing is
   * constructed here, because DoubleCheck defers each factory until its first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Context contextParam) {
    // InstanceFactory returns contextParam on every get(). This is the root that most other
    // providers build on.
    this.contextProvider = InstanceFactory.create(contextParam);
    // DoubleCheck caches the first object its factory returns and hands back that same object on
    // every later get(). The same holds for every DoubleCheck line below.
    this.localeManagerProvider = DoubleCheck.provider(LocaleConfigFactory.create(contextProvider));
    this.versionProvider = DoubleCheck.provider(VersionFactory.create());
    this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(versionProvider, contextProvider));
    this.moshiProvider = DoubleCheck.provider(MoshiFactory.create());
    this.moshiConverterFactoryProvider = DoubleCheck.provider(ConverterFactoryFactory.create(moshiProvider));
    // Not wrapped in DoubleCheck, so nothing is cached at this level. Each of the five Retrofit
    // factories that read this provider goes back to RetrofitBuilderFactory when it resolves its
    // Retrofit.
    this.retrofitBuilderProvider = RetrofitBuilderFactory.create(moshiConverterFactoryProvider);
    this.apiEnvironmentProvider = DoubleCheck.provider(DefaultApiEnvironmentFactory.create());
    // The raw cast lets Provider<DefaultApiEnvironment> pass where an ApiEnvironment provider is
    // expected. The auth Retrofit is built without a TokenManager.
    this.authRetrofitProvider = DoubleCheck.provider(AuthRetrofitFactory.create(okHttpClientProvider, retrofitBuilderProvider, (Provider) apiEnvironmentProvider));
    this.jsonResultTransformerProvider = DoubleCheck.provider(JsonResultTransformerFactory.create(moshiProvider));
    this.authApiServiceProvider = DoubleCheck.provider(AuthApiServiceFactory.create(authRetrofitProvider, (Provider) apiEnvironmentProvider, jsonResultTransformerProvider));
    // The chain runs from the auth Retrofit to AuthApiService to TokenManager. Only the api and
    // services Retrofit instances receive the TokenManager, while the config and hitta Retrofit
    // instances are built without it.
    this.tokenManagerProvider = DoubleCheck.provider(TokenManagerFactory.create(authApiServiceProvider));
    this.apiRetrofitProvider = DoubleCheck.provider(ApiRetrofitFactory.create(okHttpClientProvider, retrofitBuilderProvider, tokenManagerProvider, (Provider) apiEnvironmentProvider));
    this.userInformationServiceProvider = DoubleCheck.provider(PostcardsApiFactory.create(apiRetrofitProvider, jsonResultTransformerProvider));
    this.preferenceSettingsProvider = DoubleCheck.provider(PostcardPreferencesFactory.create(contextProvider));
    // Built by OrderRepositoryFactory from the PostcardsApi2 service, the preferences and the
    // LocaleHelper. Most repositories further down take this provider as an input.
    this.userInformationRepositoryProvider = DoubleCheck.provider(OrderRepositoryFactory.create(userInformationServiceProvider, (Provider) preferenceSettingsProvider, localeManagerProvider));
    this.sqlBriteProvider = DoubleCheck.provider(SqlBriteFactory.create(contextProvider));
    this.imageApiServiceProvider = DoubleCheck.provider(PostcardImageRepositoryFactory.create(apiRetrofitProvider, (Provider) preferenceSettingsProvider, jsonResultTransformerProvider));
    // The image bank combines the context, the user information repository, the
    // BriteContentResolver and the image api service. LocaleChangeListener receives the same
    // instance.
    this.imageBankRepositoryProvider = DoubleCheck.provider(ImageBankRepository_Factory.create(contextProvider, userInformationRepositoryProvider, sqlBriteProvider, imageApiServiceProvider));
    this.eventLoggerProvider = DoubleCheck.provider(UtilsFactory.create(contextProvider));
    this.fontRepositoryProvider = DoubleCheck.provider(FontRepositoryFactory.create(contextProvider));
    this.colorPaletteProvider = DoubleCheck.provider(ColorPaletteFactory.getInstance());
    this.postcardsRepositoryProvider = DoubleCheck.provider(PostcardsApiServiceFactory.newInstance(apiRetrofitProvider, jsonResultTransformerProvider));
    // This single CartPriceRepository is what getAddressRepository and getCartPriceRepository both
    // return, and the cart repository also uses it.
    this.cartPriceRepositoryProvider = DoubleCheck.provider(CartPriceRepositoryFactory.create(userInformationRepositoryProvider, postcardsRepositoryProvider));
    this.postcardsServiceProvider = DoubleCheck.provider(PostcardsServiceFactory.create(apiRetrofitProvider, jsonResultTransformerProvider));
    this.postcardsDatabaseProvider = DoubleCheck.provider(DatabaseProvidesFactory.create(contextProvider));
    this.postcardDaoProvider = DoubleCheck.provider(PostcardDaoFactory.create(postcardsDatabaseProvider));
    this.picassoProvider = DoubleCheck.provider(PicassoFactory.create(contextProvider, okHttpClientProvider));
    this.postcardBitmapRendererProvider = DoubleCheck.provider(PostcardImageLoaderFactory.create(contextProvider, picassoProvider));
    this.cardSizesRepositoryProvider = DoubleCheck.provider(CardSizesRepositoryFactory.create(apiRetrofitProvider, jsonResultTransformerProvider));
    this.postcardSizeRepositoryProvider = DoubleCheck.provider(PostcardSizeRepositoryFactory.create(contextProvider, cardSizesRepositoryProvider));
    this.renderRepositoryProvider = DoubleCheck.provider(RenderRepositoryFactory.create(contextProvider, picassoProvider, postcardBitmapRendererProvider, postcardSizeRepositoryProvider));
    // Assembled from the DAO, fonts, image bank and render repository. Fetching it first therefore
    // builds the database, Picasso and card-size chain.
    this.postcardRepositoryProvider = DoubleCheck.provider(PostcardDataRepositoryFactory.create(postcardDaoProvider, fontRepositoryProvider, imageBankRepositoryProvider, renderRepositoryProvider));
    this.oldUploadImagesApiServiceProvider = DoubleCheck.provider(se.zendeno.postcards.network.postcardsapi.PostcardRepositoryFactory.create(apiRetrofitProvider, (Provider) preferenceSettingsProvider, jsonResultTransformerProvider));
    // A second Retrofit that takes the TokenManager. The upload, checkout and stamp services use
    // it instead of the api Retrofit.
    this.servicesRetrofitProvider = DoubleCheck.provider(ServicesRetrofitFactory.create(okHttpClientProvider, retrofitBuilderProvider, tokenManagerProvider, (Provider) apiEnvironmentProvider));
    this.postcardUploadServiceProvider = DoubleCheck.provider(PostcardsApiServiceFactory2.create(servicesRetrofitProvider, (Provider) preferenceSettingsProvider, jsonResultTransformerProvider, okHttpClientProvider));
    this.checkoutTermsStoreProvider = DoubleCheck.provider(CheckoutTermsStore_Factory.create(contextProvider, moshiProvider));
    this.postalCodeRestrictionsStoreProvider = DoubleCheck.provider(PostalCodeRestrictionsStore_Factory.create(contextProvider, moshiProvider));
    this.remoteConfigStoreProvider = DoubleCheck.provider(RemoteConfigStore_Factory.create(contextProvider, moshiProvider));
    // builder(3, 0) sizes the set for three single providers and no collection providers. Each
    // get() builds a new Set from the three DoubleCheck providers, so the Set object differs
    // between calls while its elements stay the same instances.
    this.jsonFileCachesProvider = SetFactory.<JsonFileCache<?>>builder(3, 0)
        .addProvider(checkoutTermsStoreProvider)
        .addProvider(postalCodeRestrictionsStoreProvider)
        .addProvider(remoteConfigStoreProvider)
        .build();
    this.configRetrofitProvider = DoubleCheck.provider(ConfigRetrofitFactory.create(okHttpClientProvider, retrofitBuilderProvider, (Provider) apiEnvironmentProvider));
    this.remoteStorageApiServiceProvider = DoubleCheck.provider(RemoteStorageApiServiceFactory.create(configRetrofitProvider));
    // The CacheUpdater is scoped, so it reads the cache set once. The remote message, postal code
    // restriction and terms repositories all share this updater.
    this.cacheUpdaterProvider = DoubleCheck.provider(CacheUpdaterFactory.create(contextProvider, jsonFileCachesProvider, remoteStorageApiServiceProvider, (Provider) preferenceSettingsProvider));
    this.remoteMessageRepositoryProvider = DoubleCheck.provider(RemoteMessageRepositoryFactory.create(cacheUpdaterProvider, (Provider) preferenceSettingsProvider, userInformationRepositoryProvider, (Provider) apiEnvironmentProvider));
    this.addressDaoProvider = DoubleCheck.provider(se.zendeno.postcards.persistence.RecipientRepositoryFactory.create(postcardsDatabaseProvider));
    this.postalCodeRestrictionRepositoryProvider = DoubleCheck.provider(PostalCodeRestrictionRepositoryFactory.create(cacheUpdaterProvider));
    this.countryRepositoryProvider = DoubleCheck.provider(CountryRepositoryFactory.create(userInformationRepositoryProvider, postalCodeRestrictionRepositoryProvider));
    // The address repository needs the cart repository, which in turn depends on it, so the cart is wired through a delegate that is filled in below.
    this.cartRepositoryProvider = new DelegateFactory<>();
    // RecipientRepositoryFactory keeps the cart delegate, which is still empty at this point.
    // Calling get() on the delegate before setDelegate further down would fail, but DoubleCheck
    // puts off any such call until initialize has returned.
    this.recipientRepositoryProvider = DoubleCheck.provider(RecipientRepositoryFactory.create(sqlBriteProvider, addressDaoProvider, countryRepositoryProvider, userInformationRepositoryProvider, cartRepositoryProvider, contextProvider));
    // The upload repository takes ten dependencies. One of them is recipientRepositoryProvider,
    // which already holds the cart delegate.
    this.uploadPostcardRepositoryProvider = DoubleCheck.provider(UploadPostcardRepositoryFactory.create(renderRepositoryProvider, imageApiServiceProvider, oldUploadImagesApiServiceProvider, postcardUploadServiceProvider, remoteMessageRepositoryProvider, postcardsServiceProvider, recipientRepositoryProvider, countryRepositoryProvider, userInformationRepositoryProvider, postcardSizeRepositoryProvider));
    this.paymentMethodRepositoryProvider = DoubleCheck.provider(PaymentMethodRepositoryFactory.create(apiRetrofitProvider, jsonResultTransformerProvider));
    this.checkoutApiServiceProvider = DoubleCheck.provider(se.zendeno.postcards.network.postcardsapi.CheckoutRepositoryFactory.create(servicesRetrofitProvider, moshiProvider, jsonResultTransformerProvider));
    this.paymentsRepositoryProvider = DoubleCheck.provider(PaymentsRepositoryFactory.create(userInformationRepositoryProvider, paymentMethodRepositoryProvider, checkoutApiServiceProvider));
    // Closes the cycle. The real cart provider, built by CheckoutRepositoryFactory, needs
    // recipientRepositoryProvider, which already holds the delegate. This call has to come before
    // any provider in the cycle is first resolved, and from then on getCartRepository returns the
    // one scoped cart instance through the delegate.
    DelegateFactory.setDelegate(cartRepositoryProvider, DoubleCheck.provider(CheckoutRepositoryFactory.create(userInformationRepositoryProvider, postcardsServiceProvider, postcardRepositoryProvider, cartPriceRepositoryProvider, uploadPostcardRepositoryProvider, (Provider) preferenceSettingsProvider, recipientRepositoryProvider, paymentsRepositoryProvider)));
    this.imageRepositoryHolderProvider = DoubleCheck.provider(ImageRepositoryFactory.create(imageBankRepositoryProvider));
    this.emojiLoaderProvider = DoubleCheck.provider(EmojiLoaderFactory.create(contextProvider));
    this.termsRepositoryProvider = DoubleCheck.provider(TermsRepositoryFactory.create((Provider) preferenceSettingsProvider, userInformationRepositoryProvider, cacheUpdaterProvider));
    this.hittaRetrofitProvider = DoubleCheck.provider(HittaRetrofitFactory.create(okHttpClientProvider, retrofitBuilderProvider, (Provider) apiEnvironmentProvider));
    this.hittaSearchRepositoryProvider = DoubleCheck.provider(HittaSearchRepositoryFactory.create(hittaRetrofitProvider, jsonResultTransformerProvider));
    // Combines the hitta search service with the country repository.
    this.hittaRepositoryProvider = DoubleCheck.provider(HittaRepositoryFactory.create(hittaSearchRepositoryProvider, countryRepositoryProvider));
    this.stampServiceProvider = DoubleCheck.provider(StampServiceFactory.create(servicesRetrofitProvider, jsonResultTransformerProvider));
    // The stamp URL repository takes the stamp service on the services Retrofit, the user
    // information repository and Picasso.
    this.stampUrlRepositoryProvider = DoubleCheck.provider(StampUrlRepositoryFactory.create(stampServiceProvider, userInformationRepositoryProvider, picassoProvider));
  }

  /**
   * Fills four members of an existing AnalyticsTracker through RepositoryBinders and returns the
   * same instance. The calls pass, in order, the event logger, the font repository, the colour
   * palette and the preferences, each taken from its scoped provider.
   */
  private AnalyticsTracker injectAnalyticsTracker(AnalyticsTracker instance) {
    RepositoryBinders.applyOrder(instance, eventLoggerProvider.get());
    RepositoryBinders.applySession(instance, fontRepositoryProvider.get());
    RepositoryBinders.applyRepository(instance, colorPaletteProvider.get());
    RepositoryBinders.applyRecipient(instance, preferenceSettingsProvider.get());
    return instance;
  }

  /**
   * Sets the application's LocaleHelper, a newly built LocaleChangeListener and the preferences.
   * The LocaleHelper passed in the first call is the same object the listener receives, because
   * both come from the scoped localeManagerProvider.
   */
  private PostcardsApplication injectPostcardsApplication(PostcardsApplication application) {
    PostcardsApplicationInjector.setLocaleHelper(application, localeManagerProvider.get());
    PostcardsApplicationInjector.setUpdateLanguageHelper(application, localeChangeListener());
    PostcardsApplicationInjector.setPreferences(application, preferenceSettingsProvider.get());
    return application;
  }

  @Override
  public TermsRepository getSettingsRepository() {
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

  /**
   * Returns the CartPriceRepository instance, the same one that the getCartPriceRepository alias
   * returns.
   */
  @Override
  public CartPriceRepository getAddressRepository() {
    return cartPriceRepositoryProvider.get();
  }

  @Override
  public Picasso getPicasso() {
    return picassoProvider.get();
  }

  @Override
  public RenderRepository getRenderRepository() {
    return renderRepositoryProvider.get();
  }

  /**
   * Works on the given instance in place. The returned reference from the helper is discarded
   * because it is the same object.
   */
  @Override
  public void inject(AnalyticsTracker utils) {
    injectAnalyticsTracker(utils);
  }

  @Override
  public RecipientRepository getRecipientRepository() {
    return recipientRepositoryProvider.get();
  }

  @Override
  public receivers.SavedReceiversManager getSavedReceiversManager() {
    // Not scoped. Each call creates a new SavedReceiversManager and asks the shared api Retrofit
    // for a new ReceiversApi service object, then pairs it with the scoped persistence
    // RecipientRepository built from the database.
    return new receivers.SavedReceiversManager(apiRetrofitProvider.get().create(se.zendeno.postcards.network.postcardsapi.ReceiversApi.class), addressDaoProvider.get());
  }

  @Override
  public PostcardSizeRepository getPostcardSizeRepository() {
    return postcardSizeRepositoryProvider.get();
  }

  @Override
  public ApiEnvironment getAppConfig() {
    return apiEnvironmentProvider.get();
  }

  @Override
  public CartRepository getCartRepository() {
    // Resolves through the DelegateFactory, which forwards to the scoped cart provider set at the
    // end of the cycle in initialize.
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
  public ImageRepositoryHolder getDecorationsRepository() {
    return imageRepositoryHolderProvider.get();
  }

  @Override
  public Context getContext() {
    // Returns the stored field directly. contextProvider holds the same object, so both paths give
    // the same Context.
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
  public LocaleHelper getSqlBrite() {
    // Returns the LocaleHelper from localeManagerProvider, not the BriteContentResolver held in
    // sqlBriteProvider.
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
   * Collects the single required input. context() may be called again to replace the value before
   * build().
   */
  private static final class Builder implements AppComponent.Factory {
    private Context context;

    @Override
    public AppComponent build() {
      // Throws an IllegalStateException naming Context if context() was never called.
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new AppComponentImpl(context);
    }

    @Override
    public Builder context(Context context) {
      // Rejects null right away with a NullPointerException, so build() only ever sees a Context
      // that was set through this method.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }
  }
}
