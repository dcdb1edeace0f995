/*
 * Hosts every step of postcard creation in one fragment container, with the injected presenter
 * deciding which step to show by calling the view methods here. Each navigation method swaps in
 * one fixed fragment type unless that type is already showing. Editor, backside and
 * premade-preview swaps use dedicated transition helpers, and the rest go through showFragment
 * with a shared scaling transition. Other methods show a Lottie loading overlay, open one of two
 * confirmation dialogs whose buttons call back into the presenter, or finish with a result.
 * onCreate must build and inject the component from the intent extras before anything else runs.
 */
package se.zendeno.postcards.createpostcardflow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.core.view.ViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager
import com.melsanor.apputils.appcompat.ui.DelegatingInterpolatorAlt
import com.melsanor.apputils.appcompat.ui.InsetsDispatcher
import com.melsanor.apputils.appcompat.ui.findView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.appComponent
import se.zendeno.postcards.cartflow.CartFlowActivity
import se.zendeno.postcards.createpostcardflow.backsideedit.BacksideEditFragment
import se.zendeno.postcards.createpostcardflow.cardsizeselector.CardSizeSelectorFragment
import se.zendeno.postcards.createpostcardflow.composepostcard.ComposePostcardFragment
import se.zendeno.postcards.createpostcardflow.editfrontside.EditFrontsideFragment
import se.zendeno.postcards.createpostcardflow.mvp.CreatePostcardFlowPresenterContract
import se.zendeno.postcards.createpostcardflow.mvp.CreatePostcardView
import se.zendeno.postcards.createpostcardflow.mvp.PostcardFlowExtent
import se.zendeno.postcards.createpostcardflow.premadepreview.PremadePreviewFragment
import se.zendeno.postcards.createpostcardflow.preview.PreviewDetailsFragment
import se.zendeno.postcards.createpostcardflow.recipients.RecipientsFragment
import se.zendeno.postcards.createpostcardflow.sharedimage.SharedImageFragment
import se.zendeno.postcards.createpostcardflow.transition.BackTransitions
import se.zendeno.postcards.createpostcardflow.transition.PremadeInfoTransitions
import se.zendeno.postcards.ui.ScalingTransition
import se.zendeno.postcards.util.BaseActivity
import java.util.UUID

class CreatePostcardFlowActivity : BaseActivity(), CreatePostcardView {
    @Inject
    internal lateinit var presenter: CreatePostcardFlowPresenterContract

    /**
     * Built in onCreate from the intent extras; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var component: CreatePostcardFlowComponent

    private val container by findView<View>(R.id.container)
    private val fragmentContainer by findView<View>(R.id.fragment_container)
    val loadingContainer by findView<View>(R.id.loading_container)
    private val animationView by findView<LottieAnimationView>(R.id.animation_view)
    /**
     * Taken from the intent in onCreate and handed to SharedImageFragment by showEmpty; stays null
     * when no image was shared.
     */
    private var sharedImage: Uri? = null

    /**
     * Replaces whatever fills fragment_container. When the outgoing fragment's view contains a
     * postcard_holder, both fragments get the same ScalingTransition as their shared-element enter
     * transition, so the card scales across the swap.
     */
    private fun showFragment(fragment: Fragment) {
        val ft = supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment)

        val from = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (from != null) {
            val fromView = from.view?.findViewById<View>(R.id.postcard_holder)
            if (fromView != null) {
                val transition = ScalingTransition()
                from.setSharedElementEnterTransition(transition)
                fragment.setSharedElementEnterTransition(transition)
                // addSharedElement rejects views without a transition name, so the holder is only
                // registered when it has one; the transitions set above still apply.
                if (fromView.transitionName != null) {
                    @Suppress("DEPRECATION")
                    (ft.addSharedElement(fromView, getString(R.string.transition_name_postcard)))
                }
            }
        }

        // commit only schedules the transaction, so findFragmentById can still return the old
        // fragment until it has run.
        ft.commit()
    }

    /**
     * Called by openNext before the preview is shown. It stops the Lottie animation and any
     * running fade before hiding the overlay, so that a late fade-in cannot make it visible again.
     */
    private fun hideLoadingIndicator() {
        animationView.cancelAnimation()

        loadingContainer.clearAnimation()
        loadingContainer.isVisible = false
    }

    /**
     * Shows BacksideEditFragment. Like every navigation method below, it first reads the current
     * fragment and does nothing if it is already the target type, so repeated presenter calls
     * don't stack replacements. Leaving the front editor or the premade preview uses the reverse
     * of the transition that showSaving and hideSaving use to enter them.
     */
    override fun showLoading() {
        val current = supportFragmentManager.findFragmentById(R.id.fragment_container)

        if (current is BacksideEditFragment) {
            // skip
        } else {
            val next = BacksideEditFragment()
            when (current) {
                is EditFrontsideFragment -> BackTransitions.instance.transitionFromEditor(supportFragmentManager, current, next)
                is PremadePreviewFragment -> PremadeInfoTransitions.instance.transitionFromPremadeInfo(supportFragmentManager, current, next)
                else -> showFragment(next)
            }
        }
    }

    override fun showEmpty() {
        val current = supportFragmentManager.findFragmentById(R.id.fragment_container)

        if (current is SharedImageFragment) {
            // skip
        } else {
            // Passes the Uri captured in onCreate, which may be null.
            showFragment(SharedImageFragment.companion.newInstance(sharedImage))
        }
    }

    override fun showError() {
        val current = supportFragmentManager.findFragmentById(R.id.fragment_container)

        if (current is RecipientsFragment) {
            // skip
        } else {
            showFragment(RecipientsFragment())
        }
    }

    override fun hideLoading() {
        val current = supportFragmentManager.findFragmentById(R.id.fragment_container)

        if (current is ComposePostcardFragment) {
            // skip
        } else {
            showFragment(ComposePostcardFragment())
        }
    }

    /**
     * Shows the loading overlay. The isVisible guard stops a second call from restarting the
     * animation. The overlay becomes visible at alpha 0, waits 200 ms, and then fades to fully
     * opaque by 300 ms, so short waits show almost nothing.
     */
    override fun showContent() {
        if (!loadingContainer.isVisible) {
            loadingContainer.isVisible = true
            animationView.playAnimation()
            loadingContainer.alpha = 0f

            // ViewPropertyAnimator starts on its own on the next frame, so no start() call is
            // needed; withLayer draws the view in a hardware layer during the fade.
            loadingContainer.animate()
                .alpha(1f)
                .setDuration(100L)
                .setStartDelay(200L)
                .setInterpolator(DelegatingInterpolatorAlt.INSTANCE)
                .withLayer()
        }
    }

    /**
     * Hands off to the cart flow and closes this screen with RESULT_OK.
     */
    override fun hideContent() {
        startActivity(CartFlowActivity.createIntent(this))
        setResult(Activity.RESULT_OK)
        finish()

        // Called after finish so that the close runs with no window animation.
        overridePendingTransition(0, 0)
    }

    /**
     * Closes with RESULT_CANCELED and no further navigation.
     */
    override fun showRetry() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun hideRetry() {
        // This dialog's buttons lead to presenter.onSave, presenter.finishFlow or, on cancel,
        // presenter.onDiscard.
        saveChangesDialog.show()
    }

    /**
     * The skip check matches any BacksideEditFragment, so one created without the true argument
     * stays in place.
     */
    override fun closeScreen() {
        val current = supportFragmentManager.findFragmentById(R.id.fragment_container)

        if (current is BacksideEditFragment) {
            // skip
        } else {
            showFragment(BacksideEditFragment.companion.newInstance(true))
        }
    }

    /**
     * The overlay is hidden even when the preview is already showing.
     */
    override fun openNext() {
        hideLoadingIndicator()
        val current = supportFragmentManager.findFragmentById(R.id.fragment_container)

        if (current is PreviewDetailsFragment) {
            // skip
        } else {
            showFragment(PreviewDetailsFragment())
        }
    }

    /**
     * The postcard id and flow extent are cast as non-null, so the activity must be started with
     * an intent from createIntent, which always puts both. The component is built and injected
     * before super.onCreate, so presenter and component are set before any fragment restored by
     * super.onCreate attaches.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val postcardId = intent.getSerializableExtra(KEY_POSTCARD_ID) as UUID
        // Null when the extra is absent, which createIntent arranges by leaving out a null id.
        val premadeCardId = if (intent.hasExtra(KEY_PREMADE_CARD_ID)) intent.getStringExtra(KEY_PREMADE_CARD_ID) else null
        // The safe cast yields null both for a missing extra and for a stored null.
        sharedImage = intent.getParcelableExtra<Parcelable>(KEY_SHARED_IMAGE_URI) as? Uri

        component = DaggerPostcardFlowComponent.builder()
            .withConfig(appComponent())
            .withPostcardId(postcardId)
            .withDraftId(premadeCardId)
            .withExtent(intent.getSerializableExtra(KEY_FLOW_EXTENT) as PostcardFlowExtent)
            .getPostcardComponentProvider()

        @Suppress("DEPRECATION")
        component.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_create_postcard)

        // The flags lay the content out behind the system bars with stable insets, and
        // InsetsDispatcher handles the resulting insets on both containers.
        ViewCompat.setOnApplyWindowInsetsListener(container, InsetsDispatcher.instance)
        ViewCompat.setOnApplyWindowInsetsListener(fragmentContainer, InsetsDispatcher.instance)
        container.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        PresenterLifecycleManager.manageLifecycleOf(this, presenter, this)
    }

    /**
     * Shows EditFrontsideFragment, using the editor transition when coming from the backside
     * editor.
     */
    override fun showSaving() {
        val current = supportFragmentManager.findFragmentById(R.id.fragment_container)

        if (current is EditFrontsideFragment) {
            // skip
        } else {
            val next = EditFrontsideFragment()
            if (current is BacksideEditFragment) {
                BackTransitions.instance.transitionToEditor(supportFragmentManager, current, next)
            } else {
                showFragment(next)
            }
        }
    }

    /**
     * Shows PremadePreviewFragment, using the premade-info transition when coming from the
     * backside editor.
     */
    override fun hideSaving() {
        val current = supportFragmentManager.findFragmentById(R.id.fragment_container)

        if (current is PremadePreviewFragment) {
            // skip
        } else {
            val next = PremadePreviewFragment()
            if (current is BacksideEditFragment) {
                PremadeInfoTransitions.instance.transitionToPremadeInfo(supportFragmentManager, current, next)
            } else {
                showFragment(next)
            }
        }
    }

    /**
     * Shows CardSizeSelectorFragment.
     */
    override fun showDialog() {
        val current = supportFragmentManager.findFragmentById(R.id.fragment_container)

        if (current is CardSizeSelectorFragment) {
            // skip
        } else {
            showFragment(CardSizeSelectorFragment())
        }
    }

    /**
     * Built on first use on the main thread and reused afterwards. Save maps to onSave, delete to
     * onBack, and dismissing without a button to onDiscard.
     */
    private val keepOrDeleteDialog by lazy(LazyThreadSafetyMode.NONE) {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.keep_or_delete_dialog_title)
            .setMessage(R.string.keep_or_delete_dialog_description)
            .setPositiveButton(R.string.keep_or_delete_save_for_later) { _, _ ->
                presenter.onSave()
            }
            .setNegativeButton(R.string.button_delete) { _, _ ->
                presenter.onBack()
            }
            .setOnCancelListener { presenter.onDiscard() }
            .create()
    }

    /**
     * Same pattern as keepOrDeleteDialog, except that the negative button calls finishFlow.
     */
    private val saveChangesDialog by lazy(LazyThreadSafetyMode.NONE) {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.save_changes_dialog_title)
            .setPositiveButton(R.string.save_changes_dialog_save) { _, _ ->
                presenter.onSave()
            }
            .setNegativeButton(R.string.save_changes_dialog_revert) { _, _ ->
                presenter.finishFlow()
            }
            .setOnCancelListener { presenter.onDiscard() }
            .create()
    }

    /**
     * Asks whether to keep or delete the card before leaving.
     */
    override fun openPrevious() {
        keepOrDeleteDialog.show()
    }

    /**
     * Ends the flow with RESULT_OK.
     */
    override fun dismissDialog() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Keys carry the class name as a prefix, so they cannot collide with other extras in the same
     * intent.
     */
    companion object {
        private const val KEY_POSTCARD_ID = "CreatePostcardFlowActivity:postcard_id"
        private const val KEY_PREMADE_CARD_ID = "CreatePostcardFlowActivity:premade_card_id"
        private const val KEY_SHARED_IMAGE_URI = "CreatePostcardFlowActivity:shared_image"
        private const val KEY_FLOW_EXTENT = "CreatePostcardFlowActivity:flow_extent"

        /**
         * With the defaults, a call with only a context starts a new postcard under a random UUID
         * with the FULL extent.
         */
        @Suppress("LongParameterList")
        fun createIntent(
            context: Context,
            postcardId: UUID = UUID.randomUUID(),
            premadeCardId: String? = null,
            sharedImage: Uri? = null,
            flowExtent: PostcardFlowExtent = PostcardFlowExtent.FULL
        ) = Intent(context, CreatePostcardFlowActivity::class.java).apply {
            putExtra(KEY_POSTCARD_ID, postcardId)
            // Left out when null, so onCreate's hasExtra check gives null.
            if (premadeCardId != null) {
                putExtra(KEY_PREMADE_CARD_ID, premadeCardId)
            }
            putExtra(KEY_FLOW_EXTENT, flowExtent)
            // Always put, even when null; onCreate's safe cast turns that into a null sharedImage.
            putExtra(KEY_SHARED_IMAGE_URI, sharedImage)
        }
    }
}
