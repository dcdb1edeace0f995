/*
 * Shows the available layouts in two horizontal rows: large postcard previews and small icons. The
 * presenter fills both rows through showLayouts and moves the selection through
 * showSelectedLayout. User picks go back to the presenter in two ways: when the preview row comes
 * to rest, the child nearest its center is reported as selected, and tapping an icon while the
 * icon row is idle confirms and selects that icon's layout. showSelectedLayout scrolls both rows
 * to the same position and then marks the icon. The component is built in onAttach from the parent
 * ComposePostcardFragment, and it must exist before onCreate registers the presenter and before
 * any preview holder is created.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.layouts

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.forEach
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.ChangeImageTransform
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.recycler.notify.BaseRecyclerAdapter
import app.recycler.notify.DiffListAdapter
import app.recycler.notify.ListDiffCallback
import app.recycler.notify.ItemClickListener
import app.resources.di.FragmentComponents
import androidx.transition.ChangeTransform
import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager
import com.melsanor.apputils.appcompat.ui.findView
import androidx.core.view.children
import com.melsanor.apputils.common.ui.ResourcesKt.dp2pxSize
import javax.inject.Inject
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.createpostcardflow.composepostcard.ComposePostcardFragment
import se.zendeno.postcards.createpostcardflow.composepostcard.layouts.presenter.LayoutSelectionScreen
import se.zendeno.postcards.createpostcardflow.composepostcard.layouts.presenter.LayoutSelectionView
import se.zendeno.postcards.data.LayoutWithFormat
import se.zendeno.postcards.extensions.ensureRandomAccess
import se.zendeno.postcards.util.CenterSnapHelper
import se.zendeno.postcards.util.CoroutineFragment

/**
 * Both adapters are lateinit and are created in onViewCreated, so a presenter call to showLayouts
 * or showSelectedLayout before that point throws.
 */
class SelectLayoutFragment : CoroutineFragment(), LayoutSelectionScreen {

    private val postcards by findView<RecyclerView>(R.id.recycler_view_layouts)

    private val layoutIcons by findView<RecyclerView>(R.id.recycler_view_layout_icons)

    private lateinit var postcardsAdapter: PostcardsAdapter

    private lateinit var layoutIconsAdapter: LayoutIconsAdapter

    /**
     * Besides injecting this fragment, it is passed to every LayoutViewHolder the preview adapter
     * creates.
     */
    lateinit var component: LayoutComponent

    @Inject
    lateinit var presenter: LayoutSelectionView

    override fun clearSelection() {
        // Does nothing unless the preview row is idle, so the bounds animation never starts in the
        // middle of a drag or a settle.
        if (postcards.scrollState != RecyclerView.SCROLL_STATE_IDLE) return

        // Both lists are frozen while the bounds change runs
        val transition = ChangeBounds()
            .addListener(object : TransitionListenerAdapter() {
                override fun onTransitionStart(transition: Transition) {
                    // The view checks skip the lists once the fragment no longer has a view when
                    // the transition starts or ends.
                    if (view != null) {
                        postcards.isLayoutFrozen = true
                        layoutIcons.isLayoutFrozen = true
                    }
                }

                override fun onTransitionEnd(transition: Transition) {
                    if (view != null) {
                        postcards.isLayoutFrozen = false
                        layoutIcons.isLayoutFrozen = false
                    }
                }
            })
            .excludeChildren(RecyclerView::class.java, true)
        // Animates bounds changes anywhere in the fragment layout on the next frame. The children
        // of RecyclerViews are excluded here, and each visible preview child gets its own
        // transition set below.
        TransitionManager.beginDelayedTransition(view as ViewGroup, transition)

        // Covers only the preview children attached right now, and casts each one, so every
        // preview item root must be a ViewGroup.
        postcards.forEach { child ->
            val childTransition = TransitionSet()
                .addTransition(ChangeBounds())
                .addTransition(ChangeTransform())
                .addTransition(ChangeImageTransform())
            TransitionManager.beginDelayedTransition(child as ViewGroup, childTransition)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        postcardsAdapter = PostcardsAdapter(requireContext())

        postcards.adapter = postcardsAdapter
        CenterSnapHelper().attachToRecyclerView(postcards)
        // With no item animator, diff updates show immediately instead of cross-fading.
        postcards.itemAnimator = null
        postcards.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return

                // Example: width 1080 gives midpoint 540. A child at left 400 with width 300 has
                // center 550 and distance 10, while one at left 720 has center 870 and distance
                // 330, so the first child is picked.
                val midpoint = recyclerView.width / 2
                val centered = recyclerView
                    .children
                    .minByOrNull {
                        Math.abs(midpoint - (it.left + it.width / 2))
                    }

                // centered is null when no children are attached, for example when the list is
                // empty.
                if (centered != null) {
                    // The cast holds because PostcardsAdapter creates only LayoutViewHolder
                    // instances.
                    presenter
                        .onLayoutSelected(
                            (recyclerView.getChildViewHolder(centered) as LayoutViewHolder).boundLayoutId,
                        )
                }
            }
        })

        layoutIconsAdapter = LayoutIconsAdapter(requireContext())

        layoutIcons.adapter = layoutIconsAdapter
        layoutIcons.itemAnimator = null
        // The custom layout manager changes only the smooth-scroll speed.
        layoutIcons.layoutManager = object : LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false) {
            override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
                val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                        // Milliseconds per pixel: at 420 dpi this is about 0.18 ms, so scrolling
                        // 1000 px takes roughly 180 ms.
                        return 75f / displayMetrics.densityDpi
                    }
                }
                smoothScroller.targetPosition = position
                startSmoothScroll(smoothScroller)
            }
        }
        layoutIconsAdapter.setDefaultClickListener(ItemClickListener { holder: RecyclerView.ViewHolder ->
            holder as LayoutIconViewHolder
            // Do nothing while the RecyclerView is scrolling
            val isScrolling = layoutIcons.scrollState != RecyclerView.SCROLL_STATE_IDLE
            if (!isScrolling) {
                // Both calls get the same key, with the confirm sent before the select.
                presenter.onLayoutConfirmed(holder.layoutWithFormat.layout.key)
                presenter.onLayoutSelected(holder.layoutWithFormat.layout.key)
            }
        })
        layoutIcons.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The resulting spacing is 8 dp before the first icon, 16 dp between icons and 8
                // dp after the last. With three icons, the left insets are 8, 16 and 16, and
                // position 2 also gets 8 on the right. A single icon gets only the 8 dp left
                // inset.
                outRect.setEmpty()
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    outRect.left = dp2pxSize(this@SelectLayoutFragment.requireContext().resources, 8f)
                } else {
                    outRect.left = dp2pxSize(this@SelectLayoutFragment.requireContext().resources, 16f)
                    if (position == layoutIconsAdapter.itemCount - 1) {
                        outRect.right = dp2pxSize(this@SelectLayoutFragment.requireContext().resources, 8f)
                    }
                }
            }
        })
    }

    override fun showLayouts(layouts: List<LayoutWithFormat>) {
        // Both adapters get the same list in the same order, so a given position means the same
        // layout in both rows; the preview adapter keeps only the keys.
        postcardsAdapter.submitLayouts(layouts)
        layoutIconsAdapter.submitLayouts(layouts)
    }

    override fun showSelectedLayout(layoutId: String) {
        // Don't animate if view hasn't been laid out yet
        val hasLaidOutView = postcards.isLaidOut
        // The preview items are layout keys, so this looks up the id directly. A value of -1 means
        // the id is not listed; in that case nothing scrolls, but the icon selection still
        // changes.
        val position = postcardsAdapter.items.indexOf(layoutId)
        if (position >= 0) {
            if (!hasLaidOutView) {
                postcards.scrollToPosition(position)
                layoutIcons.scrollToPosition(position)
            } else {
                // Won't smooth scroll large distances, only animate if item is close
                val smoothScrollDistanceBuffer = 4
                // Measured against the icon selected before this call, because selectLayoutId runs
                // at the end. Example: selected at 2 and target 5 gives 3, which is below 4, so
                // both rows scroll smoothly. Target 7 gives 5, so both rows jump. With nothing
                // selected, the distance is position + 1.
                val offset = layoutIconsAdapter.distanceToSelected(position)

                // The distance is measured to the first appearance of the selected layout
                if (offset < smoothScrollDistanceBuffer) {
                    postcards.smoothScrollToPosition(position)
                    layoutIcons.smoothScrollToPosition(position)
                } else {
                    postcards.scrollToPosition(position)
                    layoutIcons.scrollToPosition(position)
                }
            }
        }

        // Placed after the scrolling so that distanceToSelected above still sees the old
        // selection.
        layoutIconsAdapter.selectLayoutId(layoutId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast requires this fragment to be a child of ComposePostcardFragment.
        component = FragmentComponents.getComponent(this) {
            (parentFragment as ComposePostcardFragment)
                .component
                .layoutsProvider
                .listener
        }
        // This fills in presenter. onAttach always runs before onCreate, so presenter is ready
        // when onCreate hands it to PresenterLifecycleManager.
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_select_layout, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PresenterLifecycleManager.manageLifecycleOf(this, presenter, this)
    }

    /**
     * An inner class, so it can hand the fragment's component to each holder. Its items are plain
     * layout keys.
     */
    private inner class PostcardsAdapter(context: Context) :
        DiffListAdapter<LayoutViewHolder, String>(context) {

        override fun calculateDiff(
            oldList: List<String>,
            newList: List<String>
        ) = object : ListDiffCallback<String>(oldList, newList) {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            // A key present in both the old and new lists counts as unchanged, so the diff never
            // rebinds it.
            override fun areContentsTheSame(oldItem: String, newItem: String) = true
        }

        override fun createViewHolder2(parent: ViewGroup, viewType: Int) = LayoutViewHolder(parent, component)

        override fun onBindViewHolder(holder: LayoutViewHolder, position: Int) {
            holder.bindLayout(items[position])
        }

        fun submitLayouts(layouts: List<LayoutWithFormat>) {
            setItems(layouts.map { it.layout.key }.ensureRandomAccess(), false)
        }
    }

    /**
     * Holds the full LayoutWithFormat items. The selection is kept separately as selectedId, not
     * inside the items.
     */
    private class LayoutIconsAdapter(context: Context) :
        DiffListAdapter<LayoutIconViewHolder, LayoutWithFormat>(context) {

        var selectedId: String? = null
            private set

        fun distanceToSelected(position: Int): Int {
            val itemIds = items.map { it.layout.key }
            // indexOf finds the first item with the selected key. It returns -1 when selectedId is
            // null or missing.
            val selectedPosition = itemIds.indexOf(selectedId)
            return Math.abs(selectedPosition - position)
        }

        override fun calculateDiff(
            oldList: List<LayoutWithFormat>,
            newList: List<LayoutWithFormat>
        ) = object : ListDiffCallback<LayoutWithFormat>(oldList, newList) {
            override fun areContentsTheSame(oldItem: LayoutWithFormat, newItem: LayoutWithFormat): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: LayoutWithFormat, newItem: LayoutWithFormat): Boolean {
                return oldItem.layout.key == newItem.layout.key
            }

            override fun getItemChangePayload(oldItem: LayoutWithFormat, newItem: LayoutWithFormat): Any? {
                // A format change gets its own payload, which rebinds only the layout. Any other
                // content difference sends BaseRecyclerAdapter.REBIND_PAYLOAD.
                return if (oldItem.format != newItem.format) {
                    PAYLOAD_FORMAT_CHANGED
                } else {
                    BaseRecyclerAdapter.REBIND_PAYLOAD
                }
            }
        }

        override fun createViewHolder2(parent: ViewGroup, viewType: Int) = LayoutIconViewHolder(parent)

        override fun onBindViewHolder(holder: LayoutIconViewHolder, position: Int) {
            val item = items[position]
            // A holder counts as selected when its key equals selectedId. A null selectedId marks
            // no icon.
            holder.bind(item, item.layout.key == selectedId)
        }

        /**
         * Both payloads can arrive for the same holder, and each is handled independently. Unlike
         * bind, neither branch calls jumpToCurrentState.
         */
        override fun onBindPayloads(holder: LayoutIconViewHolder, position: Int, payloads: List<Any>) {
            if (payloads.contains(PAYLOAD_SELECTION_CHANGED)) {
                val item = items[position]
                holder.setSelectedState(item.layout.key == selectedId)
            }

            if (payloads.contains(PAYLOAD_FORMAT_CHANGED)) {
                val item = items[position]
                holder.bindLayout(item)
            }
        }

        fun submitLayouts(layouts: List<LayoutWithFormat>) {
            setItems(layouts.ensureRandomAccess(), false)
        }

        fun selectLayoutId(layoutId: String?) {
            val oldSelectedId = selectedId
            selectedId = layoutId
            // Both positions come from the first match, or -1 when the key is absent.
            val oldPosition = items.indexOfFirst { it.layout.key == oldSelectedId }
            val newPosition = items.indexOfFirst { it.layout.key == layoutId }
            // Reselecting the layout that is already selected notifies nothing. Example: moving
            // from position 1 to 3 sends the selection payload to items 1 and 3.
            if (oldPosition != newPosition) {
                notifyItemChanged(oldPosition, PAYLOAD_SELECTION_CHANGED)
                notifyItemChanged(newPosition, PAYLOAD_SELECTION_CHANGED)
            }
        }

        companion object {
            /**
             * Payloads are matched with contains, so plain string equality is enough.
             */
            private const val PAYLOAD_SELECTION_CHANGED = "selected_changed"
            private const val PAYLOAD_FORMAT_CHANGED = "format_changed"
        }
    }
}
