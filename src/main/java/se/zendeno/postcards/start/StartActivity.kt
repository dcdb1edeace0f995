/*
 * Runs the start screen. onCreate builds the presenter from app-component providers, binds the
 * list adapter and click targets, and registers presenter and view with the lifecycle manager.
 * Intents from launch or onNewIntent are stored and handed to the presenter on the next onResume,
 * together with any shared image stream. The presenter drives the screen back through the
 * StartView callbacks, which forward to the adapter, the cart badge or the message banner, or
 * start another activity. Adapter callbacks route taps either to the presenter or straight to
 * navigation.
 */
package se.zendeno.postcards.start

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.appComponent
import se.zendeno.postcards.cartflow.CartFlowActivity
import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowActivity
import se.zendeno.postcards.data.BannerInformation
import se.zendeno.postcards.data.CardCategory
import se.zendeno.postcards.onboarding.OnboardingActivity
import se.zendeno.postcards.profile.ProfileActivity
import se.zendeno.postcards.start.overview.CartModel
import se.zendeno.postcards.start.overview.CartViewModel
import se.zendeno.postcards.start.overview.StartPresenter
import se.zendeno.postcards.start.overview.StartPresenterFactory
import se.zendeno.postcards.start.overview.StartView
import se.zendeno.postcards.start.overview.StartViewData
import se.zendeno.postcards.start.overview.StartViewModelFactory
import se.zendeno.postcards.start.drafts.overview.DraftsActivity
import se.zendeno.postcards.start.premadecards.PremadeCardsActivity
import se.zendeno.postcards.util.BaseActivity
import java.util.UUID
import javax.inject.Provider

/**
 * The launcher: the start screen with the drafts, the premade collections and the cart badge.
 * Deep links and push extras (the "dynamic-link" extra) come in through the intent.
 */
class StartActivity : BaseActivity(), StartView, StartAdapter.StartAdapterCallback {

    private lateinit var presenter: StartPresenter
    private lateinit var adapter: StartAdapter
    private lateinit var messageBanner: TextView
    private lateinit var cartBadge: TextView

    // The intent whose deep link the presenter has yet to handle; it handles links only while started
    private var pendingIntent: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
        val component = appComponent()
        // Each dependency is wrapped in a Provider lambda, so the component is read only when the
        // factory asks for it.
        val model = StartPresenterFactory(
            Provider { component.cartPriceRepository }, Provider { component.postcardRepository },
            Provider { component.imageBankRepository }, Provider { component.settings },
            Provider { component.cartRepository }, Provider { component.remoteMessageRepository },
            Provider { component.postcardSizeRepository }, Provider { component.userInformationRepository },
            Provider { component.sqlBrite })
        // The CartModel Provider calls model.get each time it is asked, and get on the outer
        // factory yields the presenter used for the rest of the activity.
        presenter = StartViewModelFactory(Provider<CartModel> { model.get() }).get()

        adapter = StartAdapter(this, component.picasso, this)
        findViewById<RecyclerView>(R.id.start_list).adapter = adapter
        messageBanner = findViewById(R.id.message_banner)
        // A tap on the banner calls hideLoading on the presenter; only showMessageBanner sets the
        // banner's visibility.
        messageBanner.setOnClickListener { presenter.hideLoading() }
        cartBadge = findViewById(R.id.cart_badge)
        cartBadge.setOnClickListener { startActivity(CartFlowActivity.createIntent(this)) }
        findViewById<View>(R.id.create_card).setOnClickListener { createCard() }
        findViewById<View>(R.id.profile).setOnClickListener { startActivity(ProfileActivity.createIntent(this)) }

        // Registered after every view field is assigned, because presenter callbacks such as
        // showCart and showMessageBanner write to lateinit fields that throw if still unassigned.
        PresenterLifecycleManager.manageLifecycleOf(this, presenter, this)
        // The launch intent is kept for onResume instead of being handled here.
        pendingIntent = intent
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps intent in step with the latest delivery, so later reads see this intent
        // rather than the launch intent.
        setIntent(intent)
        pendingIntent = intent
    }

    override fun onResume() {
        super.onResume()
        // Each stored intent is handled at most once. The field is cleared below, so resuming
        // again without a new intent does nothing.
        pendingIntent?.let {
            presenter.startActivity(it)
            // An image shared into the app (ACTION_SEND) opens the create flow with it
            it.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.let(presenter::openUri)
        }
        pendingIntent = null
    }

    override fun showViewData(viewData: StartViewData) = adapter.bindViewData(viewData)

    /**
     * The full view data and the cart render path both bind the same StartViewData into the
     * adapter.
     */
    override fun render(cartData: StartViewData) = adapter.bindViewData(cartData)

    override fun showCart(cartViewModel: CartViewModel) {
        cartBadge.text = cartViewModel.numberOfCards.toString()
        // A count of 0 hides the badge, and so would a negative count; 3 cards show "3".
        cartBadge.visibility = if (cartViewModel.numberOfCards > 0) View.VISIBLE else View.GONE
    }

    override fun showMessageBanner(bannerInformation: BannerInformation?) {
        messageBanner.text = bannerInformation?.message
        // A null banner clears the text and hides the view; any non-null banner is shown, whatever
        // its message holds.
        messageBanner.visibility = if (bannerInformation == null) View.GONE else View.VISIBLE
    }

    /**
     * Non-null variant, so the banner is always shown.
     */
    override fun showBanner(bannerInformation: BannerInformation) = showMessageBanner(bannerInformation)

    override fun showOnboarding() = startActivity(OnboardingActivity.launcher.createIntent(this))

    override fun showSelectedCategory(category: CardCategory.PremadeCardCategory) = openPremadeCards(category)

    override fun createCard() = presenter.finishFlow()

    override fun onCollectionClicked(category: CardCategory.PremadeCardCategory) = openPremadeCards(category)

    override fun onRetryClicked() = presenter.showEmptyState()

    /**
     * premadeCardId is ignored, and the draft is opened by its uuid alone.
     */
    override fun onDraftClicked(draftId: UUID, premadeCardId: String?) = openDraft(draftId)

    override fun openPremadeCards(collectionCategory: CardCategory.PremadeCardCategory) = startActivity(PremadeCardsActivity.createIntent(this, collectionCategory))

    override fun openDraft(id: UUID) = startActivity(CreatePostcardFlowActivity.createIntent(this, id))

    /**
     * Drafts and new sessions open the same create flow activity and differ only in the UUID
     * passed.
     */
    override fun navigateToCreateCard(sessionId: UUID) = startActivity(CreatePostcardFlowActivity.createIntent(this, sessionId))

    /**
     * The shared image is passed as sharedImage under the given session id.
     */
    override fun openCardFromUri(uri: Uri, sessionId: UUID) = startActivity(CreatePostcardFlowActivity.createIntent(this, sessionId, sharedImage = uri))

    override fun onMoreClicked() = startActivity(DraftsActivity.createIntent(this))

    /**
     * These last three callbacks are required by StartView but do nothing on this screen.
     */
    override fun showPromptDialog() = Unit

    override fun showLoading() = Unit

    override fun addImage(uri: Uri, id: UUID) = Unit
}
