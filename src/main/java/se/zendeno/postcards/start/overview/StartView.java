package se.zendeno.postcards.start.overview;

import android.net.Uri;

import java.util.UUID;

import se.zendeno.postcards.data.BannerInformation;
import se.zendeno.postcards.data.CardCategory;

/**
 * Rendering contract for the start screen; render receives a full snapshot rather than incremental
 * updates.
 */
public interface StartView extends app.state.PresenterView {
  void showLoading();

  /**
   * @param collectionCategory the premade collection category
   */
  void openPremadeCards(CardCategory.PremadeCardCategory collectionCategory);

  void createCard();

  /**
   * @param id the identifier of the draft
   */
  void openDraft(UUID id);

  /**
   * @param bannerInformation information about the banner to be shown
   */
  void showBanner(BannerInformation bannerInformation);

  void showCart(CartViewModel cartViewModel);

  /**
   * Associates an image URI with the given id so the view can show it against that entry.
   */
  void addImage(Uri uri, UUID id);

  /**
   * Replaces the displayed state with the given snapshot.
   */
  void render(StartViewData cartData);

  void showMessageBanner(BannerInformation bannerInformation);

  void showPromptDialog();

  void showOnboarding();

  void showViewData(StartViewData viewData);

  void showSelectedCategory(CardCategory.PremadeCardCategory category);

  void navigateToCreateCard(UUID sessionId);

  void openCardFromUri(Uri uri, UUID sessionId);
}
