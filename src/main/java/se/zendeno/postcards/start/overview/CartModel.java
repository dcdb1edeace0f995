/*
 * Contract for the start screen's cart model. It offers streams of postcard drafts, prices, the
 * cart summary, the image bank state and the message banner. It also offers one-off actions on
 * launch flags, promotion codes, deep links, session ids and the display language.
 */
package se.zendeno.postcards.start.overview;

import android.content.Intent;

import app.state.PresenterModel;
import app.support.Optional;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.UUID;

import se.zendeno.postcards.data.BannerInformation;
import se.zendeno.postcards.data.Language;
import se.zendeno.postcards.data.PostcardDraft;
import se.zendeno.postcards.data.PriceInformation;
import se.zendeno.postcards.data.PromotionCode;
import se.zendeno.postcards.deeplinks.DeepLinkEventHandler;
import se.zendeno.postcards.repositories.ImageBankRepository;
import se.zendeno.postcards.repositories.RemoteMessageRepository;

public interface CartModel extends PresenterModel {
  boolean isUpdatedFromOldApp();

  /**
   * CartModelImpl returns a new random UUID on each call and stores none.
   */
  UUID createSessionId();

  Observable<List<PostcardDraft>> observePostcards();

  Observable<List<PriceInformation>> observePrices();

  Observable<CartViewModel> observeCartViewModel();

  Observable<ImageBankRepository.ImageBankState> observeImageBanner();

  void clearImageBanner();

  Observable<Optional<BannerInformation>> observeMessageBanner();

  /**
   * Dismisses the banner currently emitted by observeMessageBanner; CartModelImpl needs that
   * banner and its id to be non-null.
   */
  void acknowledgeMessageBanner();

  RemoteMessageRepository.ImageSource getRemoteConfigStatus();

  boolean isPromptShown();

  void clearUpdatedFromOldAppFlag();

  void clearFirstLaunchFlag();

  Single<PromotionCode> redeemCode(String code);

  /**
   * Kotlin suspend signature: the Continuation receives the parsed DeepLinkAction, and the
   * returned Object may be a suspension marker rather than the action itself.
   */
  Object handleDeepLink(String link, kotlin.coroutines.Continuation<? super DeepLinkEventHandler.DeepLinkAction> continuation);

  Object handleDeepLinkIntent(Intent intent, kotlin.coroutines.Continuation<? super DeepLinkEventHandler.DeepLinkAction> continuation);

  Language getLanguage();
}
