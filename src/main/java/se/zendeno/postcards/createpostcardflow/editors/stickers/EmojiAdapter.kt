/*
 * Shows a list of emoji strings in a RecyclerView, with each row inflated as a TextView. The list
 * starts empty, and setEmojis replaces it whole and redraws every row.
 */
package se.zendeno.postcards.createpostcardflow.editors.stickers

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.notify.BaseRecyclerAdapter
import com.melsanor.apputils.common.ui.inflate2
import se.brarafen.riktigavykort.R

class EmojiAdapter(context: Context) : BaseRecyclerAdapter<EmojiAdapter.EmojiViewHolder>(context) {
  private var emojis: List<CharSequence> = emptyList()

  override fun createViewHolder2(parent: ViewGroup, viewType: Int) = EmojiViewHolder(parent)

  override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) = holder.bind(emojis[position])

  fun setEmojis(emojis: List<CharSequence>) {
    this.emojis = emojis
    notifyDataSetChanged()
  }

  class EmojiViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
      parent.inflate2(R.layout.list_item_sticker_emoji)
  ) {
    /**
     * The cast requires the root of list_item_sticker_emoji to be a TextView.
     */
    private val textView = itemView as TextView
    /**
     * Set on each bind so click handlers can tell which emoji was tapped; reading it before the
     * first bind throws.
     */
    lateinit var boundEmoji: CharSequence

    fun bind(emoji: CharSequence) {
      boundEmoji = emoji
      textView.text = emoji
    }
  }

  override fun getItemCount(): Int {
    return emojis.size
  }
}
