/*
 * Shows one layout as an icon in the layout picker row. The item view itself is the ImageView, and
 * it keeps one PostcardLayoutDrawable from construction onward. The adapter calls bind for a full
 * bind, or calls bindLayout or setSelectedState alone for partial updates.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.layouts

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.common.ui.inflate2
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.data.LayoutWithFormat
import se.zendeno.postcards.ui.ImageStates
import se.zendeno.postcards.ui.PostcardLayoutDrawable

internal class LayoutIconViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    parent.inflate2(R.layout.list_item_select_layout_icon)
) {

    /**
     * Assigned only in bindLayout, so reading it before the first bind throws.
     */
    lateinit var layoutWithFormat: LayoutWithFormat
        private set

    private val imageView: ImageView = itemView as ImageView

    init {
        imageView.setImageDrawable(PostcardLayoutDrawable(itemView.context))
    }

    /**
     * jumpToCurrentState makes a recycled holder show its new state at once instead of animating
     * from the previous item's state.
     */
    fun bind(layout: LayoutWithFormat, selected: Boolean) {
        bindLayout(layout)
        setSelectedState(selected)
        (imageView.drawable).jumpToCurrentState()
    }

    fun bindLayout(layout: LayoutWithFormat) {
        this.layoutWithFormat = layout
        (imageView.drawable as PostcardLayoutDrawable).setLayout(layout)
    }

    fun setSelectedState(selected: Boolean) {
        val state =
            if (selected) ImageStates.getCheckedStateSet()
            else ImageStates.getUncheckedStateSet()
        // Passing true merges the checked or unchecked set into the view's own drawable state
        // instead of replacing it.
        imageView.setImageState(state, true)
    }
}
