/*
 * Base adapter for image-picking lists. It binds each item's image to view holders that implement
 * ImageBindable, and its diff callback tags each changed item with a payload string.
 * ImageViewHolderDelegate does the binding: it loads the thumbnail with Picasso behind a shimmer
 * placeholder, and it shows the selection with a checkmark and a coloured foreground. Full binds
 * and payload binds take the same path, so every change re-binds the whole image.
 */
package se.zendeno.postcards.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import androidx.annotation.ColorRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.recycler.notify.Diffable
import app.recycler.notify.DiffListAdapter
import app.recycler.notify.EquatableDiffCallback
import app.recycler.notify.diff.SelectableHolder
import com.melsanor.apputils.common.ui.ResourcesKt.dp2pxSize
import com.melsanor.apputils.common.ui.paddingBottomCompat
import com.melsanor.apputils.common.ui.paddingTopCompat
import com.squareup.picasso.Picasso
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.PostcardView

abstract class BaseSelectImageAdapter<VH : RecyclerView.ViewHolder, T : Diffable<T>>(
  context: Context
) : DiffListAdapter<VH, T>(context) {

  interface ImageItem<T> : Diffable<T> {
    val image: se.zendeno.postcards.data.ImageItem
  }

  interface ImageBindable {
    fun bind(image: se.zendeno.postcards.data.ImageItem)
  }

  override fun onBindViewHolder(holder: VH, position: Int) {
    // Holders that don't implement ImageBindable are left untouched. Every item in the list must
    // implement ImageItem, or this cast throws ClassCastException.
    if (holder !is ImageBindable) return
    val item = items[position] as ImageItem<*>
    holder.bind(item.image)
  }

  /**
   * The payload is not inspected, so a selection-only change still reloads the thumbnail through a
   * full bind.
   */
  override fun onBindPayloads(holder: VH, position: Int, payloads: List<Any>) {
    if (holder !is ImageBindable) return
    val item = items[position] as ImageItem<*>
    holder.bind(item.image)
  }

  /**
   * Uses a payload to tell a change of the selection apart from any other image change.
   */
  override fun calculateDiff(oldList: List<T>, newList: List<T>): DiffUtil.Callback {
    return object : EquatableDiffCallback<T>(oldList, newList) {
      protected override fun getItemChangePayload(oldItem: T, newItem: T): Any {
        return when {
          // "selected_changed" is given only when isSameContent holds and the isSelected flags
          // differ, for example when the same image is toggled from unselected to selected. Any
          // other change, and any pair that is not two ImageItems, gives "image_change".
          oldItem is ImageItem<*> && newItem is ImageItem<*> ->
            if (oldItem.isSameContent(newItem) && oldItem.image.isSelected != newItem.image.isSelected)
              "selected_changed"
            else
              "image_change"
          else -> "image_change"
        }
      }
    }
  }

  companion object

  /**
   * Binds an [se.zendeno.postcards.data.ImageItem] to the image and checkmark views of an item.
   */
  class ImageViewHolderDelegate(
    val itemView: View,
    @ColorRes private val selectedColor: Int,
    private val imageScaleType: ImageScaleType = ImageScaleType.CENTER_CROP,
  ) : SelectableHolder, ImageBindable {
    val imageView: ImageView = itemView.findViewById(R.id.image)
    private val checkmark: View = itemView.findViewById(R.id.checkmark)
    private val placeholder: Drawable = PostcardView.LoadingShimmerDrawable(itemView.context)
    /**
     * Always false, whatever the bound image's selection state.
     */
    override val isSelectable: Boolean
      get() = false

    override fun bind(image: se.zendeno.postcards.data.ImageItem) {
      // Stored for the lateinit image property; reading that property before the first bind throws
      // UninitializedPropertyAccessException.
      this.image = image
      checkmark.isVisible = image.isSelected
      (checkmark as? RadioButton)?.isChecked = image.isSelected
      updateForeground(image.isSelected)
      val request = Picasso.get()
        .load(image.thumbUri)
        .placeholder(placeholder)
        .error(R.drawable.bg_error)
      val imageView = imageView
      when (imageScaleType) {
        // Decodes at a 72dp square and crops to fill it.
        ImageScaleType.CENTER_CROP ->
          request.resize(
            dp2pxSize(imageView.context.resources, 72f),
            dp2pxSize(imageView.context.resources, 72f),
          )
            .centerCrop()

        // Adds 16dp of top and bottom padding and resizes to a height of 72dp. A width of 0 lets
        // Picasso keep the aspect ratio, so the whole image fits inside.
        ImageScaleType.CENTER_INSIDE -> {
          val padding = dp2pxSize(imageView.context.resources, 16f)
          imageView.paddingTopCompat = padding
          imageView.paddingBottomCompat = padding
          request.resize(
            0,
            dp2pxSize(imageView.context.resources, 72f),
          )
            .centerInside()
        }
      }
      request.into(imageView)
    }

    private fun updateForeground(selected: Boolean) {
      // Selected items get a solid selectedColor foreground. Setting null clears it when a
      // recycled view is bound to an unselected image.
      imageView.foreground = if (selected) {
        ColorDrawable(imageView.context.getColor(selectedColor))
      } else {
        null
      }
    }

    lateinit var image: se.zendeno.postcards.data.ImageItem

    enum class ImageScaleType { CENTER_CROP, CENTER_INSIDE }

  }

}
