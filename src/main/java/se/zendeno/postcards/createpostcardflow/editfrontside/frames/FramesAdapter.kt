/*
 * Feeds the frame grid from the presenter's FramesViewData, showing either one cell per frame or a
 * single status row. Each item is a FrameItem. A Frame wraps an image and is bound by the base
 * image adapter through a delegate holder. A StateInfo carries three flags that drive the loading
 * animation, the try-again button and the error and no-data texts. View type 0 means a frame and 1
 * a status row, and createViewHolder2, getItemViewType and the fragment's span lookup all rely on
 * that numbering. Item identity for list updates comes from the Diffable methods of the items.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.frames

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.recycler.notify.Diffable
import com.airbnb.lottie.LottieAnimationView
import com.melsanor.apputils.common.ui.inflate2
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.createpostcardflow.editfrontside.frames.FramesAdapter.FrameItem.Frame
import se.zendeno.postcards.createpostcardflow.editfrontside.frames.FramesAdapter.FrameItem.StateInfo
import se.zendeno.postcards.createpostcardflow.editfrontside.frames.presenter.FramesViewData
import se.zendeno.postcards.data.ImageItem
import se.zendeno.postcards.extensions.ensureRandomAccess
import se.zendeno.postcards.ui.BaseSelectImageAdapter

class FramesAdapter(
    context: Context,
) : BaseSelectImageAdapter<FramesAdapter.FrameViewHolder, FramesAdapter.FrameItem>(context) {

    override fun createViewHolder2(
        parent: ViewGroup,
        viewType: Int,
    ): FrameViewHolder {
        return when (viewType) {
            0 -> FrameViewHolder.FrameImageViewHolder(parent)
            1 -> FrameViewHolder.StateViewHolder(parent)
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: FrameViewHolder, position: Int) {
        if (holder is FrameViewHolder.StateViewHolder) {
            // The cast holds because only StateInfo items map to view type 1, which creates a
            // StateViewHolder. Frame holders are bound by the base adapter instead.
            holder.bindState(items[position] as StateInfo)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    fun setFrames(frames: FramesViewData) {
        // Frames are listed only when not loading, not failed and non-empty. Example: loading
        // while two frames are held gives StateInfo(loading = true, error = false, noData = false)
        // in their place.
        if (!frames.framesError && !frames.framesLoading && frames.selectedCategoryFrames.isNotEmpty()) {
            setItems(
                frames.selectedCategoryFrames.map(::Frame).ensureRandomAccess(),
                false,
            )
        } else {
            // A single state row replaces the frames while loading, on error or when there are none.
            setItems(
                listOf(
                    StateInfo(
                        frames.framesLoading,
                        frames.framesError,
                        frames.selectedCategoryFrames.isEmpty(),
                    ),
                ).ensureRandomAccess(),
                false,
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the sealed FrameItem, so a new subtype cannot compile
        // without its own view type here.
        return when (items[position]) {
            is Frame -> 0
            is StateInfo -> 1
        }
    }

    sealed class FrameViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        class FrameImageViewHolder(
            parent: ViewGroup,
            private val delegate: BaseSelectImageAdapter.ImageViewHolderDelegate = BaseSelectImageAdapter.ImageViewHolderDelegate(
                parent.inflate2(R.layout.list_item_select_image_item),
                selectedColor = R.color.selected_frame_overlay,
                imageScaleType = BaseSelectImageAdapter.ImageViewHolderDelegate.ImageScaleType.CENTER_INSIDE,
            ),
        ) : FrameViewHolder(delegate.itemView), BaseSelectImageAdapter.ImageBindable {

            /**
             * Read by the fragment's click listener to get the tapped frame's code and uri.
             */
            val image get() = delegate.image

            override fun bind(image: se.zendeno.postcards.data.ImageItem) = delegate.bind(image)
        }

        class StateViewHolder(
            parent: ViewGroup,
        ) : FrameViewHolder(
            parent.inflate2(R.layout.list_item_error_load_again),
        ) {
            private val loadingView = itemView.findViewById<LottieAnimationView>(R.id.loading)
            private val tryAgainButton = itemView.findViewById<View>(R.id.try_again)
            private val errorText = itemView.findViewById<TextView>(R.id.error_description)
            private val noDataText = itemView.findViewById<TextView>(R.id.no_data_description)

            /**
             * These texts are the same for every state, so they are set once when the holder is
             * created rather than on each bind.
             */
            init {
                errorText.text = itemView.context.getString(R.string.edit_frontside_error_fetching_frames)
                noDataText.text = itemView.context.getString(R.string.edit_frontside_no_frames)
            }

            fun bindState(stateInfo: StateInfo) {
                if (stateInfo.loading) {
                    loadingView.isVisible = true
                    loadingView.playAnimation()
                } else {
                    loadingView.isGone = true
                    loadingView.pauseAnimation()
                }
                // isInvisible keeps the button and the error text in the layout when they are
                // hidden, unlike the loading view, which is set to gone.
                tryAgainButton.isInvisible = !stateInfo.error
                errorText.isInvisible = !stateInfo.error
                // The no-data text shows only when neither loading nor failed. StateInfo(false,
                // false, true) shows just that text, while StateInfo(false, true, true) shows the
                // error and try-again views instead.
                noDataText.isVisible = !stateInfo.error && !stateInfo.loading && stateInfo.noData
            }
        }
    }

    sealed class FrameItem : Diffable<FrameItem> {
        data class Frame(override val image: se.zendeno.postcards.data.ImageItem) : FrameItem(), BaseSelectImageAdapter.ImageItem<FrameItem> {
            /**
             * Frame identity and content are both decided by the wrapped image's own comparisons.
             */
            override fun isSameItem(other: FrameItem): Boolean = other is Frame && other.image.isSameItem(image)

            override fun isSameContent(other: FrameItem): Boolean = other is Frame && other.image.isSameContent(image)
        }

        data class StateInfo(val loading: Boolean, val error: Boolean, val noData: Boolean) : FrameItem() {
            /**
             * A state row reports itself as the same item as anything it is compared with. One
             * status row replacing another is therefore treated as the same row, and a change in
             * its flags counts as a content change under data-class equality.
             */
            override fun isSameItem(other: FrameItem): Boolean = true

            override fun isSameContent(other: FrameItem): Boolean = other == this
        }
    }
}
