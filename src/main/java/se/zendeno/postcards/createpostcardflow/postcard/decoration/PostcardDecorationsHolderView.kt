/*
 * Draws a frame image plus one positioned, scaled and rotated child view per decoration over a
 * postcard side, driven by an injected DecorationPresenter through the DecorationView interface.
 * showDecorations reconciles the cached child views with each incoming map: it drops views whose
 * ids vanished, creates views for new ids, and rebinds and re-transforms existing ones. Every
 * layout pass replays the last decorations and frame URL, so positions and the frame bitmap follow
 * the current size. Editing state, the edited decoration and the scaling basis all come from the
 * parent, which must implement DecorationEditor.
 */
package se.zendeno.postcards.createpostcardflow.postcard.decoration

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.melsanor.apputils.common.ui.remove
import com.squareup.picasso.Picasso
import java.util.UUID
import javax.inject.Inject
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.common.extensions.getX
import se.zendeno.postcards.common.extensions.getY
import se.zendeno.postcards.createpostcardflow.postcard.decoration.selection.DecorationPresenter
import se.zendeno.postcards.createpostcardflow.postcard.decoration.selection.DecorationView as DecorationsDisplay
import se.zendeno.postcards.data.Decoration
import se.zendeno.postcards.data.PostcardFormat
import se.zendeno.postcards.data.Sticker
import se.zendeno.postcards.extensions.getHorizontalPositionOffset
import se.zendeno.postcards.extensions.getVerticalPositionOffset
import se.zendeno.postcards.ui.DecorationView

class PostcardDecorationsHolderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes),
    DecorationsDisplay {

    @Inject lateinit var presenter: DecorationPresenter
    @Inject lateinit var picasso: Picasso

    init {
        inflate(context, R.layout.view_decoration, this)
    }

    private val imageView: ImageView = findViewById(R.id.frame)
    /**
     * The cast throws ClassCastException if the holder sits under a parent that is not a
     * DecorationEditor; every editing and sizing query goes through it.
     */
    val holderParent
        get() = parent as DecorationEditor

    private var format: PostcardFormat = PostcardFormat.RECTANGULAR_LANDSCAPE
    /**
     * Last map received, kept so onLayout and the layout listeners can reapply it.
     */
    private var decorations: Map<UUID, Decoration> = emptyMap()
    /**
     * Child views keyed by decoration id; showDecorations adds and removes entries together with
     * the matching child views.
     */
    private val decorationViews = mutableMapOf<UUID, DecorationView>()
    /**
     * Remembered so setFormat and onLayout can reload the frame with the new rotation or size.
     */
    private var currentImageUrl: String? = null

    val hasDecorations
        get() = decorations.isNotEmpty()

    fun getDecoration(id: UUID) = decorations[id]
    private fun getShortestPostcardDimension() = holderParent.getShortestPostcardDimension()

    override fun showSelectedFrame(imageId: String?) {
        currentImageUrl = imageId
        when (imageId) {
            null -> {
                if (!holderParent.isEditing()) picasso.cancelRequest(imageView)
                imageView.setImageDrawable(null)
            }
            else -> {
                // In editing mode the bitmap is fetched with get() and resized to the current
                // size; while width or height is still 0 nothing is loaded, and the call from
                // onLayout retries once a size exists.
                if (holderParent.isEditing()) {
                    if (width != 0 && height != 0) {
                        imageView.setImageBitmap(
                            picasso
                                .load(imageId)
                                .resize(width, height)
                                .rotate(if (format == PostcardFormat.RECTANGULAR_PORTRAIT) 90f else 0f)
                                .get()
                        )
                    }
                } else {
                    // Outside editing, Picasso loads asynchronously, and fit() waits until the
                    // ImageView has a size before resizing.
                    picasso
                        .load(imageId)
                        .rotate(if (format == PostcardFormat.RECTANGULAR_PORTRAIT) 90f else 0f)
                        .fit()
                        .into(imageView)
                }
            }
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            presenter.attach(this)
            presenter.restoreState(null)
            presenter.start()
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            presenter.stop()
            presenter.detach()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // If the holder view size changed,
        // apply the transforms again.
        showDecorations(decorations)

        // Crop bitmap according to new size
        // on layout
        showSelectedFrame(currentImageUrl)
    }

    /**
     * Decoration children get specs from their sticker limits instead of the holder's; other
     * children receive the holder's specs. The holder takes the sizes from the incoming specs
     * regardless of its children.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)

            if (child is DecorationView) {
                val point = measureSpecFor(child)
                measureChild(child, point.getX(), point.getY())
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
            }
        }

        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
    }

    /**
     * Reloads the current frame so its rotation matches the new format, for example 90 degrees for
     * portrait.
     */
    fun setFormat(format: PostcardFormat) {
        this.format = format

        currentImageUrl?.let {
            showSelectedFrame(it)
        }
    }

    override fun showDecorations(decorations: Map<UUID, Decoration>) {
        this.decorations = decorations

        // An explicit iterator lets entries be removed during iteration without a
        // ConcurrentModificationException.
        val viewIterator = decorationViews.entries.iterator()
        while (viewIterator.hasNext()) {
            val (decorationId, view) = viewIterator.next()
            if (decorationId !in decorations) {
                view.remove()
                viewIterator.remove()
            }
        }

        val editingDecoration = holderParent.getEditingDecoration()
        for (decorationId in decorations.keys) {
            // Do not show decoration views for
            // the decoration currently being edited
            if (decorationId == editingDecoration) continue

            val view = decorationViews[decorationId]
            // The !! cannot fail because decorationId comes from decorations.keys.
            val decoration = decorations[decorationId]!!

            // A new view has width and height of 0, so no transform is applied here; the layout
            // listener applies it once the view has been measured and laid out.
            if (view == null) {
                val decorationView = DecorationView(context, null, 0)
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP or Gravity.LEFT
                )
                addView(decorationView, layoutParams)
                decorationView.bind(decoration, holderParent.isEditing())
                decorationViews[decorationId] = decorationView

                // The provider reads this.decorations when it is called, so the listener always
                // uses the latest decoration for the id, or null after removal, which makes
                // applyDecorationTransform return early.
                decorationView.addOnLayoutChangeListener(
                    DecorationLayoutListener(
                        this
                    ) {
                        decorations[decorationId]
                    }
                )
            } else {
                view.bind(decoration, holderParent.isEditing())
                applyDecorationTransform(view, this, decoration)
            }
        }
    }

    class DecorationLayoutListener(
        private val parent: PostcardDecorationsHolderView,
        private val decorationProvider: () -> Decoration?
    ) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            if (view.isLaidOut) {
                applyDecorationTransform(view, parent, decorationProvider())
            }
        }
    }

    companion object {
        /**
         * One Point is shared by all calls and overwritten each time, so its values must be read
         * before the next call; onMeasure uses them immediately.
         */
        private val scratchPoint = Point()

        /**
         * For example, a text sticker with decorationMaxWidth 400 gives an AT_MOST 400 width spec;
         * other stickers, or a view with no bound decoration, get UNSPECIFIED and take their
         * natural size.
         */
        fun measureSpecFor(child: DecorationView): Point {
            val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val decoration = child.getLastBoundDecorationNullable()?.sticker
            val layoutParams = (decoration as? Sticker.TextSticker)?.layoutParams

            return when (layoutParams) {
                null -> scratchPoint.apply {
                    x = unspecified
                    y = unspecified
                }
                else -> scratchPoint.apply {
                    x = View.MeasureSpec.makeMeasureSpec(layoutParams.decorationMaxWidth, View.MeasureSpec.AT_MOST)
                    y = View.MeasureSpec.makeMeasureSpec(layoutParams.decorationMaxHeight, View.MeasureSpec.AT_MOST)
                }
            }
        }

        fun applyDecorationTransform(view: View, parent: PostcardDecorationsHolderView, decoration: Decoration?) {
            if (decoration == null) return

            // Example: an image sticker with scale 1 on a 600 px shortest side in a 100x200 view
            // gives 1 * 0.33 * 600 / 200 = 0.99; a text sticker with scale 1 and
            // postcardMinDimension 300 gives 1 * 600 / 300 = 2.
            val scale = when (decoration.sticker) {
                // Image and emoji stickers scale against a third of the shortest postcard dimension
                is Sticker.ImageSticker, is Sticker.EmojiSticker ->
                    decoration.scale * 0.33f * parent.getShortestPostcardDimension() / maxOf(view.width, view.height)
                // Text stickers scale against the postcard dimension stored in their layout parameters
                else ->
                    decoration.scale * parent.getShortestPostcardDimension() /
                        (decoration.sticker as Sticker.TextSticker).layoutParams.postcardMinDimension
            }
            view.scaleX = scale
            view.scaleY = scale

            view.rotation = decoration.rotation
            // decoration.x and decoration.y are fractions of the holder size; for example, x 0.5
            // on an 800 px wide holder puts the view at 400 minus the offset computed for that
            // view.
            view.x = decoration.x * parent.width - decoration.getHorizontalPositionOffset(view)
            view.y = decoration.y * parent.height - decoration.getVerticalPositionOffset(view)
        }
    }
}
