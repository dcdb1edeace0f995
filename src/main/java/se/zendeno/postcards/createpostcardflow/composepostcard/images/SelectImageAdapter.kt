/*
 * Shows a list of SelectImageItem values in a RecyclerView using two kinds of holder. Photos get
 * PhotoViewHolder, bound through the base adapter and an ImageViewHolderDelegate. Placeholder and
 * other items get IconViewHolder, which picks a drawable from the item. getItemViewType turns an
 * item class into a number, createViewHolder2 turns that number into a holder, and
 * onBindViewHolder sends icon holders to bindItem and everything else to the base class. The base
 * adapter owns the item list and the click handling.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.images

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.common.ui.inflate2
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.extensions.ensureRandomAccess
import se.zendeno.postcards.createpostcardflow.composepostcard.images.SelectImageAdapter.ImageViewHolder.IconViewHolder
import se.zendeno.postcards.createpostcardflow.composepostcard.images.SelectImageAdapter.ImageViewHolder.PhotoViewHolder
import se.zendeno.postcards.createpostcardflow.composepostcard.images.SelectImageItem.AddPhotoItem
import se.zendeno.postcards.createpostcardflow.composepostcard.images.SelectImageItem.PhotoItem
import se.zendeno.postcards.createpostcardflow.composepostcard.images.SelectImageItem.PlaceholderItem
import se.zendeno.postcards.data.ImageItem
import se.zendeno.postcards.ui.BaseSelectImageAdapter

class SelectImageAdapter(context: Context) :
    BaseSelectImageAdapter<SelectImageAdapter.ImageViewHolder, SelectImageItem>(context) {
    public override fun createViewHolder2(
        parent: ViewGroup,
        viewType: Int
    ): ImageViewHolder {
        // View types come from getItemViewType: 0 is PhotoItem, 1 is PlaceholderItem and 2 is any
        // other item. Types 1 and 2 share one holder class because IconViewHolder chooses its icon
        // from the item itself.
        return when (viewType) {
            0 -> PhotoViewHolder(parent)
            1, 2 -> IconViewHolder(parent)
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(
        holder: ImageViewHolder,
        position: Int
    ) {
        // Icon holders take a SelectImageItem rather than an image, so they are bound here.
        // PhotoViewHolder is left to the base adapter's binding.
        when (holder) {
            is IconViewHolder -> holder.bindItem(items[position] as SelectImageItem)
            else -> super.onBindViewHolder(holder, position)
        }
    }

    fun setImages(images: List<SelectImageItem>) {
        // The items list is read by position in getItemViewType and onBindViewHolder, so the list
        // is converted with ensureRandomAccess before it is handed to the base class.
        setItems(images.ensureRandomAccess(), true)
    }

    override fun getItemViewType(position: Int): Int {
        // The else branch covers AddPhotoItem and any other subtype, which all map to view type 2.
        return when (val item = items[position]) {
            is PhotoItem -> 0
            is PlaceholderItem -> 1
            else -> 2
        }
    }

    sealed class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        class IconViewHolder(parent: ViewGroup) :
            ImageViewHolder(
                parent.inflate2(R.layout.list_item_select_image_icon_item)
            ) {
            private val iconView: ImageView = itemView as ImageView
            /**
             * Set on every bind. The fragment's click listener reads it to choose between camera
             * and albums, and reading it before the first bind throws
             * UninitializedPropertyAccessException.
             */
            lateinit var item: SelectImageItem
                private set

            fun bindItem(photoItem: SelectImageItem) {
                item = photoItem
                iconView.setImageResource(
                    when (photoItem) {
                        is PhotoItem -> throw IllegalArgumentException("Can't bind a photo to IconViewHolder")
                        // Only the PlaceholderItem singleton gets the camera icon; all other
                        // items, such as AddPhotoItem, get the albums icon. PhotoItem never
                        // reaches this holder through view type 0, so it is rejected.
                        PlaceholderItem.INSTANCE -> R.drawable.ic_24_camera
                        else -> R.drawable.ic_24_albums
                    }
                )
            }
        }

        /**
         * Inflation, the selected-overlay colour and binding all go through the delegate.
         * imageItem reads back the image the delegate last bound, which the fragment uses when the
         * holder is clicked.
         */
        class PhotoViewHolder(
            parent: ViewGroup,
            private val delegate: BaseSelectImageAdapter.ImageViewHolderDelegate = BaseSelectImageAdapter.ImageViewHolderDelegate(
                parent.inflate2(R.layout.list_item_select_image_item),
                R.color.selected_image_overlay
            )
        ) : ImageViewHolder(delegate.itemView), BaseSelectImageAdapter.ImageBindable {
            override fun bind(image: se.zendeno.postcards.data.ImageItem) {
                delegate.bind(image)
            }

            val imageItem: se.zendeno.postcards.data.ImageItem
                get() = delegate.image
        }
    }
}
