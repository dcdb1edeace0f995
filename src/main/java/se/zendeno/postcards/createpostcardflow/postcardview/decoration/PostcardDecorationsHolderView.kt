/*
 * Displays a postcard image with decoration views laid over it, and is driven by a presenter
 * through the DecorationsView interface. The presenter sends image URLs and decoration maps.
 * setDecorations matches a UUID-keyed set of DecorationView children to each map, adding,
 * rebinding, repositioning or removing children. Each decoration is placed by fractional
 * coordinates and scaled against the parent's shortest postcard side. Placement runs again after
 * every layout pass of this view and whenever a child's own layout changes. The parent must be a
 * PostcardDecorationsHolderParent, and picasso and presenter must be assigned before the view is
 * attached.
 */
package se.zendeno.postcards.createpostcardflow.postcardview.decoration

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.melsanor.apputils.common.ui.removeFromParent
import com.squareup.picasso.Picasso
import java.util.UUID
import kotlin.math.max
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.createpostcardflow.postcardview.decoration.presenter.DecorationsPresenter
import se.zendeno.postcards.createpostcardflow.postcardview.decoration.presenter.DecorationsView
import se.zendeno.postcards.data.Decoration
import se.zendeno.postcards.data.PostcardFormat
import se.zendeno.postcards.data.Sticker.ImageSticker
import se.zendeno.postcards.data.Sticker.ShapeSticker
import se.zendeno.postcards.data.Sticker.TextSticker
import se.zendeno.postcards.layout.offsetX
import se.zendeno.postcards.layout.offsetY
import se.zendeno.postcards.ui.DecorationView
import se.zendeno.postcards.util.graphics.component1
import se.zendeno.postcards.util.graphics.component2

class PostcardDecorationsHolderView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), DecorationsView {

    private val imageView: ImageView

    /**
     * Latest map from the presenter; onLayout reapplies it, and layout listeners look entries up
     * here so they always read current values.
     */
    private var decorations: Map<UUID, Decoration> = emptyMap()
    /**
     * Child views keyed by the same UUIDs; setDecorations drops entries whose UUID is no longer in
     * decorations.
     */
    private val decorationViews: MutableMap<UUID, DecorationView> = mutableMapOf()

    private var format = PostcardFormat.RECTANGULAR_LANDSCAPE
    private var imageUrl: String? = null

    /**
     * The cast throws unless the view sits inside a PostcardDecorationsHolderParent.
     */
    val holderParent: PostcardDecorationsHolderParent
        get() = parent as PostcardDecorationsHolderParent

    val hasDecorations: Boolean
        get() = decorations.isNotEmpty()

    fun getDecoration(uuid: UUID) = decorations[uuid]

    private val shortestPostcardDimension: Int
        get() = holderParent.shortestPostcardDimension

    lateinit var picasso: Picasso
    lateinit var presenter: DecorationsPresenter

    init {
        View.inflate(context, R.layout.view_decoration, this)
        imageView = findViewById(R.id.frame)
    }

    /**
     * The presenter is attached, restored with no saved state, then started; detaching stops it
     * before destroying it. Both are skipped in layout-editor previews.
     */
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
            presenter.destroy()
        }
    }

    /**
     * The URL is stored first so setPostcardFormat can replay it. Null clears the image. Editable
     * mode loads synchronously at the view's exact size. Other modes load asynchronously with
     * fit(). Portrait cards are rotated 90 degrees.
     */
    override fun showImage(url: String?) {
        imageUrl = url
        if (url == null) {
            if (!holderParent.isEditable)
                picasso.cancelRequest(imageView)
            imageView.setImageDrawable(null)
        } else if (holderParent.isEditable) {
            // Before the first layout, width and height are not yet known, so nothing is loaded
            // here.
            if (isLaidOut) {
                picasso.load(url)
                        .resize(width, height)
                        .rotate(if (format == PostcardFormat.RECTANGULAR_PORTRAIT) 90f else 0f)
                        .get()
                        .let { imageView.setImageBitmap(it) }
            }
        }
        else {
            picasso.load(url)
                    .rotate(if (format == PostcardFormat.RECTANGULAR_PORTRAIT) 90f else 0f)
                    .fit()
                    .into(imageView)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is DecorationView) {
                // measureDecoration returns a shared Point, so it is destructured at once before
                // the next child overwrites it.
                measureDecoration(child).let { (x, y) ->
                    measureChild(child, x, y)
                }
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
            }
        }
        // Takes the spec sizes as given, whatever the measure mode.
        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Re-places every decoration so fractional positions and scales follow the new size.
        setDecorations(decorations)
    }

    @SuppressLint("RtlHardcoded")
    override fun setDecorations(decorations: Map<UUID, Decoration>) {
        this.decorations = decorations

        // Remove obsolete decorations.
        val viewIterator = decorationViews.entries.iterator()
        while (viewIterator.hasNext()) {
            val (id, view) = viewIterator.next()
            if (id !in decorations) {
                view.removeFromParent()
                viewIterator.remove()
            }
        }

        // Update views.
        val editedDecoration = holderParent.editingDecoration
        // The decoration the parent is editing is skipped: an existing view for it is neither
        // rebound nor moved, and no view is created for it.
        for (uuid in decorations.keys) {
            if (uuid == editedDecoration) {
                continue
            }

            val view = decorationViews[uuid]
            val decoration = decorations[uuid]!!

            if (view != null) {
                // Update existing view.
                view.bind(decoration, holderParent.isEditable)
                layoutDecoration(view, this, decoration)
            } else {
                // Create new view.
                DecorationView(context).also { newView ->
                    addView(newView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.LEFT))
                    newView.bind(decoration, holderParent.isEditable)
                    decorationViews[uuid] = newView
                    // The provider reads this.decorations at call time. After removal it yields
                    // null, and layoutDecoration then does nothing.
                    newView.addOnLayoutChangeListener(DecorationLayoutListener(this, { this.decorations[uuid] }))
                }
            }
        }
    }

    /**
     * Replays the saved URL so the portrait rotation is applied to the current image.
     */
    fun setPostcardFormat(format: PostcardFormat) {
        this.format = format
        imageUrl?.let(this::showImage)
    }

    /**
     * Shape and image scale depends on the view's own width and height, so each child is placed
     * again whenever its layout changes.
     */
    class DecorationLayoutListener(private val parent: PostcardDecorationsHolderView,
                                   private val decorationProvider: () -> Decoration?)
        : View.OnLayoutChangeListener {
        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            layoutDecoration(view, parent, decorationProvider())
        }
    }

    companion object {
        // Reused for every measure pass to avoid allocations.
        private val sharedPoint = Point()

        /**
         * A text sticker whose style is 200 by 100 gets AT_MOST 200 by AT_MOST 100. Any other
         * child, or one not yet bound, is measured unspecified.
         */
        fun measureDecoration(child: DecorationView): Point {
            val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val style = (child.lastBoundDecorationNullable?.sticker as? TextSticker)?.style
            return if (style == null)
                sharedPoint.apply {
                    x = unspecified
                    y = unspecified
                }
            else
                sharedPoint.apply {
                    x = View.MeasureSpec.makeMeasureSpec(style.width, View.MeasureSpec.AT_MOST)
                    y = View.MeasureSpec.makeMeasureSpec(style.height, View.MeasureSpec.AT_MOST)
                }
        }

        fun layoutDecoration(view: View, parent: PostcardDecorationsHolderView, decoration: Decoration?) {
            if (decoration == null) {
                return
            }

            // Text example: scale 1, shortest side 600 and style size 30 give 1 × 600 / 30 = 20.
            // Shape example: scale 1, shortest side 600 and a 100×50 view give 1 × 0.33 × 600 /
            // 100 = 1.98.
            val scale = when (val sticker = decoration.sticker) {
                is TextSticker -> decoration.scale * parent.shortestPostcardDimension / sticker.style.size
                // Shapes and images are scaled against a third of the postcard's shortest side.
                is ShapeSticker, is ImageSticker ->
                    decoration.scale * 0.33f * parent.shortestPostcardDimension / max(view.width, view.height)
            }

            view.scaleX = scale
            view.scaleY = scale
            view.rotation = decoration.rotation
            // Coordinates are fractions of the parent, so x = 0.5 with width 1000 puts the anchor
            // at 500, minus the decoration's own offset.
            view.x = decoration.x * parent.width - decoration.offsetX(view)
            view.y = decoration.y * parent.height - decoration.offsetY(view)
        }
    }
}
