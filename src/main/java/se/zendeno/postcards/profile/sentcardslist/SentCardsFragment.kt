/*
 * Shows the user's sent postcards in a two-column staggered grid, where a tap opens a card's
 * detail screen and a long press starts multi-select for deletion. A Dagger component built in
 * onAttach injects the Picasso instance and the presenter, and onCreate then hands the presenter
 * to the lifecycle helper. onViewCreated wires the toolbar menu and the adapter's click listeners.
 * Selection state lives in the adapter's PostcardItems, and the adapter is given updateToolbar as
 * a callback so the toolbar can follow selection mode. The presenter pushes data in through
 * showSentCards and receives deletions through deleteSelectedPostcards.
 */
package se.zendeno.postcards.profile.sentcardslist

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.recycler.notify.ItemClickListener
import app.recycler.notify.ItemLongClickListener
import com.melsanor.apputils.appcompat.mvp.manageLifecycleOf
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.appcompat.ui.handleUpAsBack
import com.melsanor.apputils.appcompat.ui.setupMenu
import com.melsanor.apputils.appcompat.ui.tintDrawableWithStateList
import com.melsanor.apputils.appcompat.ui.tintMenuItems
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.squareup.picasso.Picasso
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.appComponent
import se.zendeno.postcards.common.extensions.getColorPrimary
import se.zendeno.postcards.common.extensions.performHapticFeedback
import se.zendeno.postcards.postcardlist.PostcardListAdapter
import se.zendeno.postcards.postcardlist.PostcardListViewData
import se.zendeno.postcards.profile.sentcarddetails.SentCardDetailsActivity
import se.zendeno.postcards.profile.sentcardslist.mvp.SentCardsPresenter
import se.zendeno.postcards.profile.sentcardslist.mvp.SentCardsView
import se.zendeno.postcards.util.AnalyticsTracker
import se.zendeno.postcards.util.CoroutineFragment

class SentCardsFragment : CoroutineFragment(), SentCardsView {

    /**
     * Filled by the component's inject call in onAttach, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var picasso: Picasso
    lateinit var presenter: SentCardsPresenter
    lateinit var component: SentCardsComponent

    private val toolbar: Toolbar by findView(R.id.toolbar)
    private val collapsingToolbar: CollapsingToolbarLayout by findView(R.id.collapsing_toolbar)
    private val recyclerView: RecyclerView by findView(R.id.postcard_list)

    /**
     * Built on first use without locking, which is enough on the main thread; that first use must
     * come after onAttach, because it needs the injected picasso and an attached context.
     */
    private val postcardsAdapter: PostcardListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        PostcardListAdapter(requireContext(), picasso, ::updateToolbar)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection has to finish here, before onCreate, because onCreate reads the lateinit
        // presenter.
        component = DaggerSentCardsComponent.builder()
            .setAppComponent(context.appComponent())
            .build()
            .apply { inject(this@SentCardsFragment) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.INSTANCE.trackNamedScreen(activity, "sent_product_details")
        // Needs the presenter to be injected already, which onAttach guarantees.
        manageLifecycleOf(presenter, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_postcards_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The handler returns true for the two menu items it handles and false for any other,
        // leaving those to other handlers.
        toolbar.setupMenu(R.menu.menu_edit_delete) { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_edit -> {
                    postcardsAdapter.setSelectionMode(true)
                    true
                }
                R.id.menu_delete -> {
                    // The ids are read when delete is pressed and captured by the dialog's lambda.
                    // With nothing selected, no dialog appears, but the click still counts as
                    // handled.
                    val selectedIds = postcardsAdapter.selectedCardIds
                    if (selectedIds.isNotEmpty()) {
                        MaterialAlertDialogBuilder(requireContext())
                            .setMessage(
                                resources.getQuantityString(
                                    R.plurals.delete_cards_confirmation_message,
                                    selectedIds.size,
                                    selectedIds.size
                                )
                            )
                            .setPositiveButton(R.string.button_delete) { _, _ ->
                                presenter.deleteSelectedPostcards(selectedIds)
                                // Selection mode ends only after confirming; cancelling keeps the
                                // current selection.
                                postcardsAdapter.setSelectionMode(false)
                            }
                            .setNegativeButton(R.string.button_cancel, null)
                            .show()
                    }
                    true
                }
                else -> false
            }
        }
        toolbar.menu.tintMenuItems(ColorStateList.valueOf(requireContext().getColorPrimary()))
        // Brings the menu and navigation icon in line with the adapter's selection state before
        // any cards arrive.
        updateToolbar()

        collapsingToolbar.title = getString(R.string.profile_sent_cards_title)
        recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.adapter = postcardsAdapter

        // A long press on a card selects it and switches the list into selection mode
        postcardsAdapter.addLongClickListener(object : ItemLongClickListener<RecyclerView.ViewHolder> {
            override fun onItemLongClicked(holder: RecyclerView.ViewHolder): Boolean {
                // Only card holders react to a long press; any other holder kind returns false, so
                // the press is not consumed.
                val itemHolder = holder as PostcardListAdapter.PostcardListViewHolder
                return when (itemHolder) {
                    is PostcardListAdapter.PostcardListViewHolder.PostcardItemViewHolder -> {
                        itemHolder.postcardImage.performHapticFeedback()

                        val items = postcardsAdapter.currentItems() as PostcardListAdapter.PostcardItems
                        // A new collection is assigned rather than mutated in place; the card's
                        // uuid must be non-null here.
                        items.selectedIds = items.selectedIds + itemHolder.item.card.uuid!!
                        postcardsAdapter.setSelectionMode(true)
                        true
                    }
                    else -> false
                }
            }
        })

        // The listener is attached only to the card image view, which is why the holder is treated
        // directly as a card item holder.
        postcardsAdapter.addClickListener(R.id.item_image, object : ItemClickListener<RecyclerView.ViewHolder> {
            override fun onItemClicked(holder: RecyclerView.ViewHolder) {
                val itemHolder = holder as PostcardListAdapter.PostcardListViewHolder.PostcardItemViewHolder
                val uuid = itemHolder.item.card.uuid!!
                val items = postcardsAdapter.currentItems() as PostcardListAdapter.PostcardItems
                if (items.isSelectionMode) {
                    // Toggles the card. For example, with a and b selected, tapping b leaves a
                    // selected and refreshes the list; tapping a then empties the selection and
                    // turns selection mode off.
                    items.selectedIds =
                        if (items.selectedIds.contains(uuid)) items.selectedIds - uuid else items.selectedIds + uuid
                    if (items.selectedIds.isEmpty()) {
                        postcardsAdapter.setSelectionMode(false)
                    } else {
                        items.refreshItems(requireContext(), false)
                    }
                } else {
                    AnalyticsTracker.INSTANCE.trackOpenHistoryCard(uuid)
                    val navBarElement = activity?.findViewById<View>(android.R.id.navigationBarBackground)
                    val statusBarElement = activity?.findViewById<View>(android.R.id.statusBarBackground)
                    // If the window has no navigation or status bar background view, findViewById
                    // returns null and listOfNotNull drops that pair, so only views that exist
                    // take part in the transition.
                    val transitionElements = listOfNotNull(
                        Pair.create<View, String>(itemHolder.postcardImage, getString(R.string.transition_name_postcard)),
                        navBarElement?.let {
                            Pair.create(
                                it,
                                getString(R.string.transition_name_window_nav_bar)
                            )
                        },
                        statusBarElement?.let {
                            Pair.create(
                                it,
                                getString(R.string.transition_name_window_status_bar)
                            )
                        }
                    )
                    val intent = SentCardDetailsActivity.createIntent(requireContext(), uuid)
                    // The detail screen starts only while the fragment still has an activity.
                    activity?.let {
                        startActivity(
                            intent,
                            ActivityOptionsCompat
                                .makeSceneTransitionAnimation(it, *transitionElements.toTypedArray())
                                .toBundle()
                        )
                    }
                }
            }
        })
    }

    /**
     * Reads isSelectionEnabled to show either edit or delete, never both, and picks the navigation
     * icon and its click behaviour to match; it runs once on view creation and again whenever the
     * adapter calls it back.
     */
    private fun updateToolbar() {
        toolbar.menu.findItem(R.id.menu_edit).isVisible = !postcardsAdapter.isSelectionEnabled
        toolbar.menu.findItem(R.id.menu_delete).isVisible = postcardsAdapter.isSelectionEnabled
        toolbar.navigationIcon = if (postcardsAdapter.isSelectionEnabled) {
            // Only the close icon is tinted with the primary colour here; the back arrow is used
            // as loaded.
            requireContext().getDrawable(R.drawable.ic_24_close)?.let {
                it.tintDrawableWithStateList(ColorStateList.valueOf(requireContext().getColorPrimary()))
                it
            }
        } else {
            requireContext().getDrawable(R.drawable.ic_24_arrow_back)
        }
        // Setting a new navigation icon may reset its behaviour, so the navigation is applied again
        // on each update: the close icon leaves selection mode, the back arrow goes back.
        if (postcardsAdapter.isSelectionEnabled) {
            toolbar.setNavigationOnClickListener { postcardsAdapter.setSelectionMode(false) }
        } else {
            toolbar.handleUpAsBack()
        }
    }

    override fun showSentCards(postcards: List<PostcardListViewData>) {
        // An empty list finishes the hosting activity, but the adapter still receives the list
        // afterwards.
        if (postcards.isEmpty()) {
            activity?.finish()
        }
        postcardsAdapter.setPostcards(postcards)
    }

    companion object {
        /**
         * Takes no arguments, because the fragment reads nothing from a bundle and gets its data
         * from the presenter.
         */
        fun newInstance() = SentCardsFragment()
    }
}
