/*
 * Shows the profile screen: a collapsing toolbar, a row of sent postcards and menu entries that
 * each open another screen. Dagger injects Picasso and the sent-postcards presenter in onAttach,
 * and onCreate then hands the presenter to PresenterLifecycleManager. onCreateView inflates the
 * layout, and onViewCreated builds the adapter and wires every click listener. The fragment is the
 * presenter's SentPostcardsView, so sent cards arrive through showSentPostcards and flow into the
 * adapter. Tapping a card image opens its details with a shared-element transition keyed by the
 * card's uuid.
 */
package se.zendeno.postcards.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.appcompat.ui.handleUpAsBack
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.squareup.picasso.Picasso
import javax.inject.Inject
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.appComponent
import se.zendeno.postcards.data.SentPostcard
import se.zendeno.postcards.onboarding.OnboardingActivity
import se.zendeno.postcards.profile.context.ContextChecker
import se.zendeno.postcards.profile.contact.ContactActivity
import se.zendeno.postcards.profile.languageandregion.LanguageActivity
import se.zendeno.postcards.profile.redeempostcards.RedeemedPostcardsActivity
import se.zendeno.postcards.profile.sentcarddetails.SentCardDetailsActivity
import se.zendeno.postcards.profile.sentcardslist.SentCardsActivity
import se.zendeno.postcards.profile.sentpostcards.SentPostcardsPresenter
import se.zendeno.postcards.profile.sentpostcards.SentPostcardsView
import se.zendeno.postcards.profile.versionandlicensing.VersionAndLicensingActivity
import se.zendeno.postcards.util.AnalyticsTracker
import se.zendeno.postcards.util.CoroutineFragment

class ProfileFragment : CoroutineFragment(), SentPostcardsView {

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var presenter: SentPostcardsPresenter

    private val toolbar by findView<Toolbar>(R.id.toolbar)

    private val collapsingToolbar by findView<CollapsingToolbarLayout>(R.id.collapsing_toolbar)

    private val sentPostcardsTitleContainer by findView<View>(R.id.sent_cards_title_container)
    private val sentPostcardsAll by findView<View>(R.id.profile_sent_postcards_all_button)
    private val sentPostcards by findView<RecyclerView>(R.id.profile_sent_postcards)
    private val redeemPostcards by findView<TextView>(R.id.profile_redeem_postcards)
    private val language by findView<TextView>(R.id.profile_language)
    private val contact by findView<TextView>(R.id.profile_contact)
    private val showIntro by findView<View>(R.id.profile_show_intro)
    private val versionAndLicensing by findView<View>(R.id.profile_version_and_licensing)
    private val engineeringMenu by findView<View>(R.id.engineering_menu)
    /**
     * Created in onViewCreated, so showSentPostcards must not run before the view exists or
     * reading this lateinit throws.
     */
    private lateinit var sentCardsAdapter: SentPostcardsAdapter

    private val navigator = ContextChecker()

    /**
     * Built in onAttach and kept after it has injected this fragment.
     */
    lateinit var component: ProfileComponent

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collapsingToolbar.title = getString(R.string.profile_title)

        toolbar.handleUpAsBack()

        // Each menu entry builds its intent from requireContext(), which is valid while the view
        // is attached.
        redeemPostcards.setOnClickListener { startActivity(RedeemedPostcardsActivity.createIntent(requireContext())) }
        language.setOnClickListener {
            AnalyticsTracker.INSTANCE.trackOpenLanguage()
            startActivity(LanguageActivity.createIntent(requireContext()))
        }
        contact.setOnClickListener {
            AnalyticsTracker.INSTANCE.trackOpenContact()
            startActivity(ContactActivity.createIntent(requireContext()))
        }

        // Needs the injected picasso, which onAttach set earlier in the lifecycle.
        sentCardsAdapter = SentPostcardsAdapter(requireContext(), picasso)
        sentPostcards.adapter = sentCardsAdapter
        sentPostcardsAll.setOnClickListener { startActivity(SentCardsActivity.companion.createIntent((requireContext()))) }
        // Fires only for taps on the item image. The cast assumes every holder the adapter binds
        // is a SentItemViewHolder, and throws ClassCastException otherwise.
        sentCardsAdapter.setClickListenerForId(R.id.item_image) { viewHolder ->
            viewHolder as SentPostcardsAdapter.SentItemViewHolder
            AnalyticsTracker.INSTANCE.trackOpenHistoryCard(viewHolder.uuid)
            // Either lookup yields null when the fragment has no activity or the window has no
            // such bar view.
            val navigationBarBackground = activity?.findViewById<View>(android.R.id.navigationBarBackground)
            val statusBarBackground = activity?.findViewById<View>(android.R.id.statusBarBackground)

            // Only the card image is always shared; the bar backgrounds are null on windows
            // without them, and those null entries are left out, since the animation can't
            // take them.
            val pairs = listOfNotNull<Pair<View, String>>(
                Pair.create(viewHolder.imageView, getString(R.string.transition_name_postcard)),
                navigationBarBackground?.let { Pair.create(it, getString(R.string.transition_name_window_nav_bar)) },
                statusBarBackground?.let { Pair.create(it, getString(R.string.transition_name_window_status_bar)) }
            )

            val intent = SentCardDetailsActivity.createIntent(requireContext(), viewHolder.uuid)
            // With no host activity nothing is started, so the tap has no effect.
            activity?.let {
                startActivity(
                    intent,
                    ActivityOptionsCompat
                        .makeSceneTransitionAnimation(it, *pairs.toTypedArray())
                        .toBundle()
                )
            }
        }

        showIntro.setOnClickListener {
            val intent = OnboardingActivity.launcher.createIntent(requireContext())
            startActivity(intent)
        }
        versionAndLicensing.setOnClickListener {
            startActivity(VersionAndLicensingActivity.createIntent(requireContext()))
        }
        engineeringMenu.setOnClickListener {
            navigator.checkContext(requireContext())
        }
    }

    override fun showSentPostcards(sentCards: List<SentPostcard>) {
        // The title and the list both hide when the list is empty. For three cards, both show and
        // the adapter gets three SentItem wrappers in the same order.
        sentPostcardsTitleContainer.isVisible = sentCards.isNotEmpty()
        sentPostcards.isVisible = !sentCards.isEmpty()
        sentCardsAdapter.submitSentItems(sentCards.map { SentPostcardsAdapter.SentItem(it) })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must finish here, before onCreate reads presenter and onViewCreated reads
        // picasso, since both are lateinit and would throw if unset.
        component = DaggerProfileComponent.builder().appComponent(context.appComponent()).build()
            .also { it.inject(this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the presenter and this fragment to PresenterLifecycleManager, relying on the
        // presenter that onAttach already injected.
        PresenterLifecycleManager.manageLifecycleOf(this, presenter, this)
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_profile, container, false)

    companion object {
        fun newInstance() = ProfileFragment()
    }

}
