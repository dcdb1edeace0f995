package se.zendeno.postcards.start.overview;

import android.content.Intent;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;
import com.melsanor.apputils.rxjava.util.RxActions;

import app.support.LocaleHelper;
import app.support.Optional;

import io.reactivex.p;
import io.reactivex.t;
import io.reactivex.x;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import kotlin.collections.m;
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
 * Builds the start screen's streams from the repositories; all public streams deliver on the main
 * thread.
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
  private final p<CartViewModel> cartViewModel;
  private final p<List<PostcardDraft>> postcards;

  @Override
  public void acknowledgeMessageBanner() {
    // Only the first banner value is taken, so the dismissal happens once per call.
    io.reactivex.a dismissal = this.observeMessageBanner().J().o(new io.reactivex.e0.l() {
      public final io.reactivex.e_2 apply(Optional<BannerInformation> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        RemoteMessageRepository repository = getRemoteConfigRepository(CartModelImpl.this);
        Object banner = it.getValue();
        // Requires the banner to be present with a non-null id; otherwise the call throws and the
        // error goes to the reporter.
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
    // Fire and forget; failures are only reported.
    dismissal.G(RxActions.emptyAction(), new CartErrorConsumer<>());
  }

  @Override
  public Object handleDeepLink(String string, kotlin.v.d_2<? super DeepLinkEventHandler.DeepLinkAction> continuation) {
    return DeepLinkEventHandler.instance.parseDeepLink(string, continuation);
  }

  @Override
  public x<PromotionCode> redeemCode(String code) {
    Intrinsics.checkNotNullParameter(code, "code");
    x<PromotionCode> redemption = this.userInformationRepository.consumePromotionCode(code).v(MainThreadScheduler.INSTANCE);
    Intrinsics.checkNotNullExpressionValue(redemption, "userInformationRepositor\u2026nsureMainThreadScheduler)");
    return redemption;
  }

  @Override
  public void clearFirstLaunchFlag() {
    // clearFirstLaunchFlag writes the push setting, not a launch flag.
    this.preferences.setPushEnabled(false);
  }

  @Override
  public RemoteMessageRepository.ImageSource getRemoteConfigStatus() {
    return this.remoteConfigRepository.getImageSource();
  }

  @Override
  public boolean isPromptShown() {
    // Reads the analytics setting as the prompt-shown state.
    return this.preferences.isAnalyticsEnabled();
  }

  @Override
  public UUID createSessionId() {
    UUID sessionId = UUID.randomUUID();
    Intrinsics.checkNotNullExpressionValue(sessionId, "UUID.randomUUID()");
    return sessionId;
  }

  @Override
  public void clearPromptFlag() {
    // Writes the notifications setting to clear the prompt flag.
    this.preferences.setNotificationsEnabled(false);
  }

  @Override
  public Language getLanguage() {
    Language.LanguageFactory factory = Language.Companion;
    Locale locale = this.preferences.getLocale();
    // A stored locale wins; otherwise the locale helper picks a valid one.
    return factory.languageOf(locale == null ? this.localeHelper.findValidLocale() : locale);
  }

  @Override
  public p<Optional<BannerInformation>> observeMessageBanner() {
    RemoteMessageRepository repository = this.remoteConfigRepository;
    // The date is read on each call, so a stream kept across midnight keeps filtering by the old
    // day.
    LocalDate today = LocalDate.now();
    Intrinsics.checkNotNullExpressionValue(today, "LocalDate.now()");
    p<Optional<BannerInformation>> banner = repository.observeBanner(101, today).Y(MainThreadScheduler.INSTANCE);
    Intrinsics.checkNotNullExpressionValue(banner, "remoteConfigRepository.b\u2026nsureMainThreadScheduler)");
    return banner;
  }

  @Override
  public void clearImageBanner() {
    this.imageRepository.loadImageBank();
  }

  @Override
  public p<ImageBankRepository.ImageBankState> observeImageBanner() {
    p<ImageBankRepository.ImageBankState> imageBank = this.imageRepository.getImageBank().Y(MainThreadScheduler.INSTANCE);
    Intrinsics.checkNotNullExpressionValue(imageBank, "imageRepository.imageBan\u2026nsureMainThreadScheduler)");
    return imageBank;
  }

  @Override
  public p<List<PriceInformation>> observePrices() {
    // A prices failure becomes an empty list instead of ending the stream.
    p<List<PriceInformation>> prices = this.pricesRepository.getPrices().k0(m.f()).Y(MainThreadScheduler.INSTANCE);
    Intrinsics.checkNotNullExpressionValue(prices, "pricesRepository.prices\n\u2026nsureMainThreadScheduler)");
    return prices;
  }

  @Override
  public p<List<PostcardDraft>> observePostcards() {
    return this.postcards;
  }

  @Override
  public boolean isOnboardingComplete() {
    // Onboarding counts as complete when the user is logged in.
    return this.preferences.isLoggedIn();
  }

  @Override
  public Object handleDeepLinkIntent(Intent intent, kotlin.v.d_2<? super DeepLinkEventHandler.DeepLinkAction> continuation) {
    return DeepLinkEventHandler.instance.parseIntent(intent, continuation);
  }

  @Override
  public p<CartViewModel> observeCartViewModel() {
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
    // Not used later in this constructor.
    io.reactivex.k0.b_2 observables = io.reactivex.k0.b_2.a_4;
    // The image bank only re-triggers the sizes; its value is dropped by the combiner.
    p sizes = p.n(postcardSizeRepository.getPostcardSizes(), imageRepository.getImageBank(), new LatestFirstCombiner<>());
    Intrinsics.checkExpressionValueIsNotNull(sizes, "Observable.combineLatest\u2026ombineFunction(t1, t2) })");
    // Repeated equal size lists are skipped, so image bank updates alone do not restart the drafts
    // subscription.
    p sizedDrafts = sizes.z().q0(new io.reactivex.e0.l() {
      public final t<? extends List<PostcardDraft>> apply(List<PostcardSize> sizes) {
        Intrinsics.checkNotNullParameter(sizes, "sizes");
        p mapped = getPostcardsRepository(CartModelImpl.this).observeDraftsWithImages().X(new CartPostcardSizeMapper<>(sizes));
        Intrinsics.checkNotNullExpressionValue(mapped, "map { it.map(transform) }");
        return mapped;
      }

      @Override
      public Object apply(Object o) {
        return apply((List) o);
      }
    });
    MainThreadScheduler mainThreadScheduler = MainThreadScheduler.INSTANCE;
    p postcards = sizedDrafts.Y(mainThreadScheduler);
    Intrinsics.checkNotNullExpressionValue(postcards, "Observables.combineLates\u2026nsureMainThreadScheduler)");
    this.postcards = postcards;
    // Emits only after both the cart and the currency have emitted at least once.
    p cartViewModel = p.n(cartRepository.observeCart(), pricesRepository.observeCurrency(), CartViewModelMapper.instance).Y(mainThreadScheduler);
    Intrinsics.checkNotNullExpressionValue(cartViewModel, "Observable.combineLatest\u2026nsureMainThreadScheduler)");
    this.cartViewModel = cartViewModel;
  }

  /**
   * Static accessor for the private repository, used by the inner function.
   */
  public static final PostcardRepository getPostcardsRepository(CartModelImpl model) {
    return model.postcardsRepository;
  }

  public static final RemoteMessageRepository getRemoteConfigRepository(CartModelImpl model) {
    return model.remoteConfigRepository;
  }

}
