/*
 * Sets up a screen for editing a text decoration on the postcard front. initViews inflates the
 * preview layout and builds a postcard view with editing turned off. It marks the decoration whose
 * "uuid" argument was passed as the one being edited, then lays a translucent fade layer and a
 * centred text sticker editor inside that postcard's decorations holder. onAttach must come first:
 * it builds the text tools component from the same "uuid" argument and injects the postcard
 * factory that initViews needs. The enter and exit animations fade the overlay over 400 ms, but
 * only when the parent fragment is a TransitionHost.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.tools.text

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import app.resources.di.FragmentComponents
import com.melsanor.apputils.appcompat.ui.DelegatingInterpolator
import com.melsanor.apputils.appcompat.ui.DelegatingInterpolatorAlt
import com.melsanor.apputils.common.ui.dp2px
import javax.inject.Inject
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.common.extensions.setCoordinatorBehavior
import se.zendeno.postcards.createpostcardflow.editfrontside.parentComponent
import se.zendeno.postcards.createpostcardflow.editors.texteditor.BaseTextEditorFragment
import se.zendeno.postcards.createpostcardflow.editors.texteditor.BaseTextEditorFragment.TransitionHost
import se.zendeno.postcards.createpostcardflow.editors.texteditor.PreviewBehavior
import se.zendeno.postcards.createpostcardflow.postcard.decoration.DecorationEditor
import se.zendeno.postcards.createpostcardflow.postcard.decoration.PostcardDecorationsHolderView
import se.zendeno.postcards.createpostcardflow.postcard.front.UserVisiblePostcardInjector
import se.zendeno.postcards.createpostcardflow.postcard.front.UserVisiblePostcardView
import se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.PostcardView
import se.zendeno.postcards.ui.TextStickerEditor
import java.util.UUID

class FrontTextEditorFragment : BaseTextEditorFragment() {
  /**
   * Injected in onAttach; its listener is handed to the postcard view that initViews builds, so
   * initViews must not run before attach.
   */
  @Inject lateinit var postcardViewComponent: UserVisiblePostcardInjector.UserVisiblePostcardFactory

  /**
   * Reads through the lateinit userVisiblePostcardView, so every getter built on postcardView
   * throws until initViews has run.
   */
  private val postcardView: PostcardView
    get() = userVisiblePostcardView.postcardView

  private lateinit var userVisiblePostcardView: UserVisiblePostcardView

  /**
   * Dimming layer over the postcard decorations; its alpha goes from 0 to 1 on enter and back to 0
   * on exit.
   */
  private lateinit var fadeout: View

  override val decorationSource: DecorationEditor get() = postcardView

  override val textStyleRes: Int get() = postcardView.shortestPostcardDimension

  override fun initViews(view: View) {
    previewStub?.layoutResource = R.layout.layout_text_editor_preview_front
    val inflatedView = previewStub!!.inflate()
    // Clearing the reference marks the stub as used, since a ViewStub can be inflated only once.
    previewStub = null
    inflatedView.setCoordinatorBehavior(PreviewBehavior())

    userVisiblePostcardView = UserVisiblePostcardView(requireContext(), null).apply {
      inject(postcardViewComponent.listener)
    }
    postcardView.editingEnabled = false
    // When newInstance was called without a uuid, null is passed through here unchanged.
    postcardView.setEditingDecoration(arguments?.getSerializable("uuid") as UUID?)

    fadeout = View(requireContext()).apply {
      setBackgroundColor(requireContext().getColor(R.color.color_surface_alpha_50))
      // At 4dp this layer sits under the 8dp text editor added below, so the rest of the card is
      // dimmed while the edited text stays clear.
      elevation = this@FrontTextEditorFragment.resources.dp2px(4f)
    }
    postcardView.decorationsHolderView.addView(fadeout, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))


    val editText = TextStickerEditor(requireContext())
      .apply {
        elevation = this@FrontTextEditorFragment.resources.dp2px(8f)
        this.id = R.id.text
      }
    postcardView.decorationsHolderView.addView(
            editText,
            FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
            ))
    // Index 0 places the postcard beneath any views the preview area already holds.
    previewArea.addView(userVisiblePostcardView, 0, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    zoomButton.visibility = View.VISIBLE

    zoomButton.setOnClickListener {
      // Taps are ignored while a transition runs or the fragment is finishing, so zoom cannot
      // change mid-animation.
      if (!isAnimating && !isFinishing) {
        (previewScrollingContainer as FrontPreviewScrollingContainer).let {
          it.toggleZoom()
          // The icon shows what the next tap will do: zoom-in while zoomed out, otherwise
          // zoom-out.
          zoomButton.setImageResource(if (it.zoomedOut) R.drawable.ic_24_zoom_in else R.drawable.ic_24_zoom_out)
        }
      }
    }
    previewScrollingContainer.setOnClickListener {
      if (!isAnimating && !isFinishing) {
        // A tap on the preview area hands the currently entered text to the presenter.
        presenter.onTextChanged(text.enteredText)
      }
    }
  }

  override fun runEnterAnimation() {
    // return if not initialized
    view ?: return
    super.runEnterAnimation()
    // The base animation always runs; only the overlay fade depends on being hosted by a
    // TransitionHost.
    if (parentFragment !is TransitionHost) return
    // Resetting to 0 makes the fade start from fully transparent even if the overlay was visible
    // before.
    fadeout.alpha = 0f
    fadeout.animate()
        .alpha(1f)
        .setDuration(400)
        .setInterpolator(DelegatingInterpolatorAlt.INSTANCE)
        .withLayer()
  }


  override fun runExitAnimation(animated: Boolean, andThen: () -> Unit) {
    // return if not initialized
    view ?: return
    super.runExitAnimation(animated, andThen)
    // andThen goes only to the base class; the overlay fade runs alongside it and is not awaited.
    if (parentFragment !is TransitionHost) return
    fadeout.animate()
        .alpha(0f)
        .setDuration(400)
        .setInterpolator(DelegatingInterpolator.INSTANCE)
        .withLayer()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The builder gets the same "uuid" argument that initViews reads, so the component and the
    // view target the same decoration.
    val component = FragmentComponents.getComponent(this) {
          parentComponent
            .textToolsComponent
              .uuid(arguments?.getSerializable("uuid") as UUID?)
            .build()
        }
    this.component = component
    component.inject(this)
  }

  override val hintColorRes: Int get() = postcardView.decorationsHolderView.height

  override val textColorRes: Int get() = postcardView.decorationsHolderView.width

  override val decorationsHolder: PostcardDecorationsHolderView get() = postcardView.decorationsHolderView

  companion object Factory {
    /**
     * With the default null uuid, the argument is stored as null.
     */
    fun newInstance(uuid: UUID? = null): FrontTextEditorFragment = FrontTextEditorFragment().apply {
      arguments = Bundle().apply {
        putSerializable("uuid", uuid)
      }
    }
  }
}
