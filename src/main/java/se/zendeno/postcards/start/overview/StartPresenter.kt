/*
 * Drives the start screen. On each start it subscribes to the model's message banner, prices,
 * postcards, image bank state and cart, pushing every update to the view until stop, and shows the
 * first-launch prompt and onboarding once before clearing their flags. Deep links arriving as an
 * intent or URL are resolved by the model in a coroutine bound to the started scope, then routed
 * to promo-code redemption, card creation or category selection. The pending-deep-link and
 * URI-opened flags decide whether the main-screen analytics event fires.
 */
package se.zendeno.postcards.start.overview

import android.content.Intent
import android.net.Uri
import app.state.Presenter
import app.state.disposeWith
import app.state.getStartedScope
import app.state.onDetachDisposer
import app.state.onStopDisposer
import com.melsanor.apputils.rxjava.util.emptyConsumer
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.Observables
import kotlinx.coroutines.launch
import se.zendeno.postcards.common.util.ErrorReporting
import se.zendeno.postcards.deeplinks.DeepLinkEventHandler.DeepLinkAction
import se.zendeno.postcards.repositories.ImageBankRepository
import se.zendeno.postcards.util.AnalyticsTracker
import java.util.Locale

class StartPresenter(model: CartModel) : Presenter<StartView, CartModel>(model), StartNavigator {

    /**
     * Set by Create and SelectCategories links and cleared only by NoLink or UnrecognizedLink;
     * while true, the main-screen event is not tracked.
     */
    private var hasPendingDeepLink = false

    // Set once a card has been opened from a URI, suppresses the main screen tracking
    private var uriOpened = false

    private fun handleDeepLinkEvent(action: DeepLinkAction) {
        when {
            action is DeepLinkAction.Create -> {
                hasPendingDeepLink = true
                // With a promo code, card creation waits until redemption ends, on success or
                // error, and runs only if the presenter is still started; without a code it starts
                // at once.
                action.promoCode?.let { promoCode ->
                    model.redeemCode(promoCode)
                        .doOnEvent { _, _ ->
                            if (isStarted) finishFlow()
                        }
                        .subscribe({}, ErrorReporting::onRxError)
                        .disposeWith(onDetachDisposer())
                } ?: finishFlow()
            }
            action is DeepLinkAction.SelectCategories -> {
                hasPendingDeepLink = true
                selectCategory(action.categoryIds)
            }
            action is DeepLinkAction.NoLink ||
            action == DeepLinkAction.UnrecognizedLink -> {
                hasPendingDeepLink = false
            }
            action is DeepLinkAction.AddPromoCode -> {
                // Unlike the Create branch, this redemption does not navigate and is not added to
                // a disposer.
                model.redeemCode(action.promoCode)
                    .subscribe(emptyConsumer(), Consumer { ErrorReporting.onRxError(it) })
            }
            else -> Unit
        }
    }

    override fun onStarted() {
        super.onStarted()

        model.observeMessageBanner()
            .subscribe(
                Consumer { view.showMessageBanner(it.value) },
                ErrorReporting::onRxError
            )
            .disposeWith(onStopDisposer())

        if (model.isPromptShown) {
            view.showPromptDialog()
            model.clearFirstLaunchFlag()
        }
        if (model.isUpdatedFromOldApp) {
            view.showOnboarding()
            model.clearUpdatedFromOldAppFlag()
        }

        // Emits only once all three sources have emitted, then on every change. The lowest
        // totalPrice wins (prices 49 and 39 give the 39 entry, an empty list gives null), and
        // premade cards stay empty unless the bank state is content.
        Observables.combineLatest(
            model.observePrices(),
            model.observePostcards(),
            model.observeImageBanner(),
            { prices, recentCards, imageBanner ->
                StartViewData(
                    prices.minByOrNull { it.totalPrice },
                    recentCards,
                    (imageBanner as? ImageBankRepository.ImageBankState.ImageBankContent)?.premadeCards ?: emptyList(),
                    imageBanner is ImageBankRepository.ImageBankState.Error,
                    imageBanner is ImageBankRepository.ImageBankState.Loading,
                    model.remoteConfigStatus
                )
            }
        )
            .subscribe(
                Consumer { view.showViewData(it) },
                ErrorReporting::onRxError
            )
            .disposeWith(onStopDisposer())

        model.observeCartViewModel()
            .subscribe(
                Consumer { view.showCart(it) },
                ErrorReporting::onRxError
            )
            .disposeWith(onStopDisposer())

        reportScreenView()
    }

    private fun reportScreenView() {
        // Tracks only when no prompt is shown, no deep link is pending and no card was opened from
        // a URI.
        if (!model.isPromptShown && !hasPendingDeepLink && !uriOpened)
            AnalyticsTracker.INSTANCE.trackOnMainReady()
    }

    fun selectCategory(categoryIds: Map<Locale, Int>) {
        // If the map has no entry for the current language's locale, categoryId is null.
        val categoryId = categoryIds[model.language.localeFromLanguage]

        // Stays subscribed until stop, so each new image bank emission shows the matching category
        // again.
        model.observeImageBanner()
            .subscribe(
                Consumer {
                    val categories = (it as? ImageBankRepository.ImageBankState.ImageBankContent)?.premadeCards ?: emptyList()
                    (categories.firstOrNull { it.key.categoryId == categoryId })?.let {
                        view.showSelectedCategory(it)
                    }
                },
                ErrorReporting::onRxError
            ).disposeWith(onStopDisposer())
    }

    override fun hideLoading() {
        model.acknowledgeMessageBanner()
    }

    override fun showError(url: String) {
        // The model resolves the URL, and the returned action goes through the same handling as
        // intent links.
        getStartedScope().launch {
            val action = model.handleDeepLink(url)
            handleDeepLinkEvent(action)
        }
    }

    override fun finishFlow() {
        // Each navigation gets a fresh session id from the model.
        view.navigateToCreateCard(model.createSessionId())
    }

    override fun showEmptyState() {
        model.clearImageBanner()
    }

    override fun startActivity(intent: Intent) {
        getStartedScope().launch {
            val action = model.handleDeepLinkIntent(intent)
            handleDeepLinkEvent(action)
        }
    }

    override fun openUri(uri: Uri) {
        // Set before opening, so later starts skip main-screen tracking.
        uriOpened = true
        view.openCardFromUri(uri, model.createSessionId())
    }
}
