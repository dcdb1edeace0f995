/*
 * Shows a six-column grid of emojis that EmojiPresenter supplies through the EmojiView callback
 * showEmojis. onCreate requires the parent fragment to implement StickersToolParent. It gets the
 * presenter injected through the parent's editor component and hands the presenter to
 * PresenterLifecycleManager. Tapping an emoji reports it to the presenter first and then tells the
 * parent.
 */
package se.zendeno.postcards.createpostcardflow.editors.stickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager
import com.melsanor.apputils.appcompat.ui.findView
import javax.inject.Inject
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.createpostcardflow.editors.emoji.picker.EmojiPresenter
import se.zendeno.postcards.createpostcardflow.editors.emoji.picker.EmojiView
import se.zendeno.postcards.util.CoroutineFragment

class StickersToolFragment : CoroutineFragment(), EmojiView {
  @Inject
  lateinit var presenter: EmojiPresenter

  private lateinit var parent: StickersToolParent

  private val recyclerView: RecyclerView by findView(R.id.recycler_view_images)

  private lateinit var emojiAdapter: EmojiAdapter

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Six emojis per row.
    val layoutManager = GridLayoutManager(requireContext(), 6)
    recyclerView.layoutManager = layoutManager
    emojiAdapter = EmojiAdapter(requireContext())
    recyclerView.adapter = emojiAdapter

    emojiAdapter.setDefaultClickListener { holder ->
      val emojiHolder = holder as EmojiAdapter.EmojiViewHolder
      presenter.onEmojiSelected(emojiHolder.boundEmoji)
      // Called after the presenter has recorded the selection, so the parent reacts to a choice
      // already made.
      parent.onEmojiPicked()
    }
  }

  override fun showEmojis(emojis: List<CharSequence>) {
    // Relies on emojiAdapter, which exists only from onViewCreated on.
    emojiAdapter.setEmojis(emojis)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Throws ClassCastException unless this fragment is nested in a parent implementing
    // StickersToolParent.
    parent = parentFragment as StickersToolParent
    // Injection must come before the next line, which reads the lateinit presenter field.
    parent.editorComponent().create().bind(this)
    PresenterLifecycleManager.manageLifecycleOf(this, presenter, this)
  }

  interface StickersToolParent {
    fun editorComponent(): se.zendeno.postcards.createpostcardflow.editors.emoji.Editor.EditorComponent

    fun onEmojiPicked()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.fragment_tool_stickers, container, false)
  }
}
