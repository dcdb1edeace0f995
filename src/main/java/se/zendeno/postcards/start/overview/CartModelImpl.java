/*
 * Backs the start screen with cart, price, draft and banner data, and with settings and deep-link
 * actions. The constructor builds two shared streams. One is drafts with bleed ratios, re-mapped
 * when the size list changes. The other is a CartViewModel combining cart state with the currency
 * code. The other observe methods wrap repository streams with main-thread delivery on each call,
 * and the flag methods read or clear Settings values. acknowledgeMessageBanner takes the first
 * value from observeMessageBanner and dismisses that banner by id.
 */
package se.zendeno.postcards.start.overview;

import android.content.Intent;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;
import com.melsanor.apputils.rxjava.util.RxActions;

import app.support.LocaleHelper;
import app.support.Optional;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDate;

import se.zendeno.postcards.data.BannerInformation;
import se.zendeno.postcards.data.Language;
import se.zendeno.postcards.data.PostcardDraft;
import se.zendeno.postcards.data.PostcardSize;
import se.zendeno.postcards.data.PriceInformation;
import se.zendeno.postcards.data.PromotionCode;
import se.zendeno.postcards.deeplinks.DeepLinkEventHandler;
import se.zendeno.postcards.repositories.CartPriceRepository;
import se.zendeno.postcards.repositories.CartRepository;
import se.zendeno.postcards.repositories.ImageBankRepository;
import se.zendeno.postcards.repositories.PostcardRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepository;
import se.zendeno.postcards.repositories.RemoteMessageRepository;
import se.zendeno.postcards.repositories.UserInformationRepository;
import se.zendeno.postcards.preferences.Settings;

/**
 * Only the postcards and cartViewModel streams are built in advance; every other stream is created
 * anew on each call.
 */
public final class CartModelImpl implements CartModel {
  private final CartPriceRepository pricesRepository;
  private final PostcardRepository postcardsRepository;
  private final ImageBankRepository imageRepository;
  private final Settings preferences;
  private final RemoteMessageRepository remoteConfigRepository;
  private final PostcardSizeRepository postcardSizeRepository;
  private final UserInformationRepository userInformationRepository;
  private final LocaleHelper localeHelper;
  /**
   * Built once in the constructor; observeCartViewModel returns this same Observable on every
   * call.
   */
  private final Observable<CartViewModel> cartViewModel;
  /**
   * Built once in the constructor; observePostcards returns this same Observable on every call.
   */
  private final Observable<List<PostcardDraft>> postcards;

  @Override
  public void acknowledgeMessageBanner() {
    // firstOrError takes only the current banner value. If the stream completes without emitting,
    // the Completable fails with NoSuchElementException, which reaches CartErrorConsumer.
    io.reactivex.Completable dismissal = this.observeMessageBanner().firstOrError().flatMapCompletable(new io.reactivex.functions.Function() {
      public final io.reactivex.CompletableSource apply(Optional<BannerInformation> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        RemoteMessageRepository repository = getRemoteConfigRepository(CartModelImpl.this);
        Object banner = it.getValue();
        // An empty Optional or a missing id throws here inside flatMapCompletable. Rx turns that
        // into an error reported by CartErrorConsumer, not an exception at the caller.
        Intrinsics.checkNotNull(banner);
        String id = ((BannerInformation) banner).getId();
        Intrinsics.checkNotNull(id);
        return repository.dismissBanner(id);
      }

      @Override
      public Object apply(Object o) {
        return apply((Optional) o);
      }
    });
    Intrinsics.checkNotNullExpressionValue(dismissal, "messageBanner\n          \u2026lue!!.id!!)\n            }");
    // The returned Disposable is not kept, so the caller cannot cancel the dismissal.
    dismissal.subscribe(RxActions.emptyAction(), new CartErrorConsumer<>());
  }

  @Override
  public Object handleDeepLink(String string, kotlin.coroutines.Continuation<? super DeepLinkEventHandler.DeepLinkAction> continuation) {
    // Passes the caller's continuation through unchanged, so suspension and resumption happen
    // inside DeepLinkEventHandler.
    return DeepLinkEventHandler.INSTANCE.parseUrl(string, continuation);
  }

  @Override
  public Single<PromotionCode> redeemCode(String code) {
    Intrinsics.checkNotNullParameter(code, "code");
    // Only delivery moves to the main thread; the redemption itself runs on whatever scheduler the
    // repository uses.
    Single<PromotionCode> redemption = this.userInformationRepository.consumePromotionCode(code).observeOn(MainThreadScheduler.INSTANCE);
    Intrinsics.checkNotNullExpressionValue(redemption, "userInformationRepositor\u2026nsureMainThreadScheduler)");
    return redemption;
  }

  @Override
  public void clearFirstLaunchFlag() {
    // After this call, isPromptShown returns false until the setting is set again.
    this.preferences.setFirstUsage(false);
  }

  @Override
  public RemoteMessageRepository.ImageSource getRemoteConfigStatus() {
    return this.remoteConfigRepository.getImageSource();
  }

  @Override
  public boolean isPromptShown() {
    // The prompt is shown on first usage, until clearFirstLaunchFlag clears that flag.
    return this.preferences.isFirstUsage();
  }

  @Override
  public UUID createSessionId() {
    // randomUUID produces a fresh version 4 UUID per call; nothing is cached.
    UUID sessionId = UUID.randomUUID();
    Intrinsics.checkNotNullExpressionValue(sessionId, "UUID.randomUUID()");
    return sessionId;
  }

  @Override
  public void clearUpdatedFromOldAppFlag() {
    this.preferences.setUpdatedFromOldApp(false);
  }

  @Override
  public Language getLanguage() {
    Language.LanguageFactory factory = Language.Companion;
    Locale locale = this.preferences.getOverrideLocale();
    // The override locale from Settings wins; findValidLocale is consulted only when the override
    // is null. For example, with no override the language follows the helper's locale.
    return factory.languageOf(locale == null ? this.localeHelper.findValidLocale() : locale);
  }

  @Override
  public Observable<Optional<BannerInformation>> observeMessageBanner() {
    RemoteMessageRepository repository = this.remoteConfigRepository;
    // The date is taken when this method runs, so a subscription kept open past midnight still
    // passes the earlier date to observeBanner.
    LocalDate today = LocalDate.now();
    Intrinsics.checkNotNullExpressionValue(today, "LocalDate.now()");
    Observable<Optional<BannerInformation>> banner = repository.observeBanner(101, today).observeOn(MainThreadScheduler.INSTANCE);
    Intrinsics.checkNotNullExpressionValue(banner, "remoteConfigRepository.b\u2026nsureMainThreadScheduler)");
    return banner;
  }

  @Override
  public void clearImageBanner() {
    // Triggers loadImageBank on the repository; this method clears no stored value itself.
    this.imageRepository.loadImageBank();
  }

  @Override
  public Observable<ImageBankRepository.ImageBankState> observeImageBanner() {
    Observable<ImageBankRepository.ImageBankState> imageBank = this.imageRepository.getImageBank().observeOn(MainThreadScheduler.INSTANCE);
    Intrinsics.checkNotNullExpressionValue(imageBank, "imageRepository.imageBan\u2026nsureMainThreadScheduler)");
    return imageBank;
  }

  @Override
  public Observable<List<PriceInformation>> observePrices() {
    // startWith emits an empty list first, so subscribers receive a value immediately, before the
    // repository's first price list arrives.
    Observable<List<PriceInformation>> prices = this.pricesRepository.getPrices().startWith(CollectionsKt.<PriceInformation>emptyList()).observeOn(MainThreadScheduler.INSTANCE);
    Intrinsics.checkNotNullExpressionValue(prices, "pricesRepository.prices\n\u2026nsureMainThreadScheduler)");
    return prices;
  }

  @Override
  public Observable<List<PostcardDraft>> observePostcards() {
    return this.postcards;
  }

  @Override
  public boolean isUpdatedFromOldApp() {
    return this.preferences.isUpdatedFromOldApp();
  }

  @Override
  public Object handleDeepLinkIntent(Intent intent, kotlin.coroutines.Continuation<? super DeepLinkEventHandler.DeepLinkAction> continuation) {
    return DeepLinkEventHandler.INSTANCE.parseIntent(intent, continuation);
  }

  @Override
  public Observable<CartViewModel> observeCartViewModel() {
    return this.cartViewModel;
  }


  public CartModelImpl(CartPriceRepository pricesRepository, PostcardRepository postcardsRepository, ImageBankRepository imageRepository, Settings preferences, CartRepository cartRepository, RemoteMessageRepository remoteConfigRepository, PostcardSizeRepository postcardSizeRepository, UserInformationRepository userInformationRepository, LocaleHelper localeHelper) {
    Intrinsics.checkNotNullParameter(pricesRepository, "pricesRepository");
    Intrinsics.checkNotNullParameter(postcardsRepository, "postcardsRepository");
    Intrinsics.checkNotNullParameter(imageRepository, "imageRepository");
    Intrinsics.checkNotNullParameter(preferences, "preferences");
    Intrinsics.checkNotNullParameter(cartRepository, "cartRepository");
    Intrinsics.checkNotNullParameter(remoteConfigRepository, "remoteConfigRepository");
    Intrinsics.checkNotNullParameter(postcardSizeRepository, "postcardSizeRepository");
    Intrinsics.checkNotNullParameter(userInformationRepository, "userInformationRepository");
    Intrinsics.checkNotNullParameter(localeHelper, "localeHelper");
    this.pricesRepository = pricesRepository;
    this.postcardsRepository = postcardsRepository;
    this.imageRepository = imageRepository;
    this.preferences = preferences;
    this.remoteConfigRepository = remoteConfigRepository;
    this.postcardSizeRepository = postcardSizeRepository;
    this.userInformationRepository = userInformationRepository;
    this.localeHelper = localeHelper;
    io.reactivex.rxkotlin.Observables observables = io.reactivex.rxkotlin.Observables.INSTANCE;
    // combineLatest emits once both sources have emitted, then on every emission of either.
    // LatestFirstCombiner returns the size list, so an image bank change re-emits the current
    // sizes.
    Observable sizes = Observable.combineLatest(postcardSizeRepository.getPostcardSizes(), imageRepository.getImageBank(), new LatestFirstCombiner<>());
    Intrinsics.checkExpressionValueIsNotNull(sizes, "Observable.combineLatest\u2026ombineFunction(t1, t2) })");
    // distinctUntilChanged drops a size list equal to the previous one, so an image bank change
    // that leaves sizes unchanged does not rebuild the draft mapping. A changed list makes
    // switchMap drop the old drafts subscription and subscribe anew.
    Observable sizedDrafts = sizes.distinctUntilChanged().switchMap(new io.reactivex.functions.Function() {
      public final ObservableSource<? extends List<PostcardDraft>> apply(List<PostcardSize> sizes) {
        Intrinsics.checkNotNullParameter(sizes, "sizes");
        // Each drafts list is mapped with the sizes captured for this inner stream.
        Observable mapped = getPostcardsRepository(CartModelImpl.this).observeDraftsWithImages().map(new CartPostcardSizeMapper<>(sizes));
        Intrinsics.checkNotNullExpressionValue(mapped, "map { it.map(transform) }");
        return mapped;
      }

      @Override
      public Object apply(Object o) {
        return apply((List) o);
      }
    });
    MainThreadScheduler mainThreadScheduler = MainThreadScheduler.INSTANCE;
    Observable postcards = sizedDrafts.observeOn(mainThreadScheduler);
    Intrinsics.checkNotNullExpressionValue(postcards, "Observables.combineLates\u2026nsureMainThreadScheduler)");
    this.postcards = postcards;
    // Emits once both the cart state and the currency codes have emitted, then on each change of
    // either. The argument order matches CartViewModelMapper.apply(cart, currency).
    Observable cartViewModel = Observable.combineLatest(cartRepository.getCartState(), pricesRepository.getCurrencyCodes(), CartViewModelMapper.instance).observeOn(mainThreadScheduler);
    Intrinsics.checkNotNullExpressionValue(cartViewModel, "Observable.combineLatest\u2026nsureMainThreadScheduler)");
    this.cartViewModel = cartViewModel;
  }

  /**
   * Static accessor that lets the anonymous Function class read the private repository field.
   */
  public static final PostcardRepository getPostcardsRepository(CartModelImpl model) {
    return model.postcardsRepository;
  }

  /**
   * Static accessor used by the banner dismissal Function to reach the private repository field.
   */
  public static final RemoteMessageRepository getRemoteConfigRepository(CartModelImpl model) {
    return model.remoteConfigRepository;
  }

}
