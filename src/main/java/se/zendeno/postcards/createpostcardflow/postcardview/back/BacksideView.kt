/*
 * Renders the back of a postcard: a white, rounded, elevated panel split into a decoration area
 * and a right-hand info column, with a line of text drawn sideways next to the logo. The layout is
 * inflated once in init. Widths and paddings are recomputed on every measure pass from the current
 * format, which setFormat updates before asking for a new layout. The injected presenter is
 * attached, restored and started when the view joins a window, and detached and destroyed when it
 * leaves. Views built through create are flagged as used for rendering.
 */
package se.zendeno.postcards.createpostcardflow.postcardview.back

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.support.constraint.ConstraintLayout
import android.support.transition.aj
import android.support.transition.j
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import com.melsanor.apputils.appcompat.ui.resolveColorAttribute
import com.melsanor.apputils.common.ui.dpToPx
import com.melsanor.apputils.common.ui.setPaddingBottom
import com.melsanor.apputils.common.ui.setPaddingLeft
import com.melsanor.apputils.common.ui.setPaddingRight
import com.melsanor.apputils.common.ui.setPaddingTop
import java.util.UUID
import javax.inject.Inject
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.util.extensions.height
import se.zendeno.postcards.util.extensions.styleAsStrong
import se.zendeno.postcards.util.extensions.width
import se.zendeno.postcards.createpostcardflow.postcardview.back.presenter.BacksideContract
import se.zendeno.postcards.createpostcardflow.postcardview.back.presenter.BacksidePresenter
import se.zendeno.postcards.createpostcardflow.postcardview.decoration.DecorationEditor
import se.zendeno.postcards.createpostcardflow.postcardview.decoration.PostcardDecorationsHolderView
import se.zendeno.postcards.createpostcardflow.postcardview.front.PostcardView
import se.zendeno.postcards.data.PostcardFormat

class BacksideView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attributeSet, defStyleAttr), BacksideContract, DecorationEditor {

    /**
     * Reports the private flag below, which only the companion's create sets to true; views built
     * by the constructor keep false.
     */
    override val isUsedForRendering: Boolean
        get() = usedForRendering

    /**
     * Lateinit, so inject must run before the view is attached. Otherwise the first presenter call
     * in onAttachedToWindow throws.
     */
    @Inject lateinit var presenter: BacksidePresenter
    private var usedForRendering: Boolean = false

    override var editingDecoration: UUID? = null
    val decorationsHolderView: PostcardDecorationsHolderView

    val postcardRightSideInfo: View
    val addRecipientsView: View

    // Views
    private val rightSideView: View
    private val addressView: TextView
    private val logoView: View

    override val shortestPostcardDimension: Int
        get() = height

    /**
     * Only landscape or square is ever stored here, because setFormat maps portrait to landscape.
     */
    private var format: PostcardFormat = PostcardFormat.RECTANGULAR_LANDSCAPE
    /**
     * The base size of 8dp matters mostly for proportions, because drawSideText rescales the text
     * to a fixed share of the view height.
     */
    private val textPaint: Paint

    init {
        ConstraintLayout.inflate(context, R.layout.view_backside, this)
        decorationsHolderView = findViewById(R.id.decoration_view)
        postcardRightSideInfo = findViewById(R.id.postcard_right_side_info)
        addRecipientsView = findViewById(R.id.add_recipient)
        rightSideView = findViewById(R.id.right_side)
        addressView = findViewById(R.id.address)
        logoView = findViewById(R.id.logo)

        // Paint
        val sidePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        sidePaint.color = resolveColorAttribute(context, android.R.attr.textColorPrimary)
        sidePaint.typeface = ResourcesCompat.getFont(context, R.font.stagsansapp_book)
        sidePaint.textSize = dpToPx(context.resources, 8f)
        sidePaint.textAlign = Paint.Align.LEFT
        textPaint = sidePaint

        // View
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, dpToPx(context.resources, 2f))
            }
        }
        clipToOutline = true
        setBackgroundColor(Color.WHITE)
        elevation = dpToPx(context.resources, 4f)
    }

    /**
     * Fills the presenter field of this view and injects the decoration holder from the same
     * component, so both share its bindings.
     */
    fun inject(component: BacksideComponent) {
        component.injectBacksideView(this)
        component.injectDecorationsHolder(decorationsHolderView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // isInEditMode is a special case needed when creating the layout in the preview through Studio.
        if (!this.isInEditMode) {
            // The order is attach, then restoreState with no saved state, then start.
            presenter.attach(this)
            presenter.restoreState(null)
            presenter.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!this.isInEditMode) {
            presenter.detach()
            presenter.destroy()
        }
    }

    /**
     * Share of the width given to the decoration area. Rectangular cards use 0.55, leaving 0.45
     * for the right side; square cards split 0.5 and 0.5.
     */
    fun getDecorationRatio() = when (format) {
        PostcardFormat.RECTANGULAR_LANDSCAPE, PostcardFormat.RECTANGULAR_PORTRAIT -> 0.55f
        PostcardFormat.SQUARE -> 0.5f
    }

    /**
     * Layout params and paddings are set before super.onMeasure, so the constraint pass measures
     * children with the current format's values.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val decorationRatio = getDecorationRatio()
        (decorationsHolderView.layoutParams as ConstraintLayout.LayoutParams).E = decorationRatio
        (rightSideView.layoutParams as ConstraintLayout.LayoutParams).E = 1f - decorationRatio

        val maxSizeSpecs = PostcardView.onMeasureSprecs(widthMeasureSpec, heightMeasureSpec, format)
        val width = maxSizeSpecs.width()
        val height = maxSizeSpecs.height()
        applyDecorationMargins(width, height)

        // Forces exactly the computed size, whatever the parent offered.
        super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
    }

    /**
     * Paddings are fractions of the measured size. For example, a 1000x700 landscape card gets
     * left 39, top 38, right 63 and bottom 81 (81.2 truncated). An 800x800 square card gets 44,
     * 44, 62 and 97.
     */
    private fun applyDecorationMargins(width: Int, height: Int) {
        if (format == PostcardFormat.SQUARE) {
            setPaddingLeft((width * 0.055f).toInt())
            setPaddingTop((height * 0.055f).toInt())
            setPaddingRight((width * 0.0775f).toInt())
            setPaddingBottom((height * 0.1215f).toInt())
        } else {
            setPaddingLeft((width * 0.039f).toInt())
            setPaddingTop((height * 0.055f).toInt())
            setPaddingRight((width * 0.0635f).toInt())
            setPaddingBottom((height * 0.116f).toInt())
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawSideText(canvas)
    }

    /**
     * Draws the postcard text on the side connected to the logo.
     */
    private fun drawSideText(canvas: Canvas) {
        val string = resources.getString(R.string.edit_backside_postcards_text)
        val endIsLeftX = textPaint.measureText(string)
        // The scale makes the drawn string span half the view height, whatever the paint's base
        // size.
        val textScale = height * 0.5f / endIsLeftX
        // Centres the unscaled line height within the logo's width.
        val horizontalPadding = (logoView.width - (textPaint.descent() - textPaint.ascent())) / 2f
        // This is the horizontal pivot: the logo's left edge inside the right side, plus the
        // centring gap, shifted by the ascent so the glyphs sit inside the logo column.
        val textY = rightSideView.x + logoView.x + horizontalPadding - textPaint.ascent()
        // This is the vertical pivot, 80% down the padded content. For a height of 700 with
        // paddings 38 and 81, it is 38 + 581 * 0.8 = 502.8.
        val textX = this.paddingTop + ((this.height - this.paddingTop - this.paddingBottom) * 0.8f)
        // Start drawing
        val saved = canvas.save()
        // Rotating and scaling about the same point the text starts at makes it run upward from
        // there. The save and restore pair keeps the transform off later drawing.
        canvas.rotate(-90f, textY, textX)
        canvas.scale(textScale, textScale, textY, textX)
        canvas.drawText(string, textY, textX, textPaint)
        canvas.restoreToCount(saved)
    }

    override fun setFormat(format: PostcardFormat) {
        val param = when (format) {
            PostcardFormat.RECTANGULAR_PORTRAIT -> PostcardFormat.RECTANGULAR_LANDSCAPE
            else -> format
        }
        // Layout is requested only on a real change, so repeated calls with the same effective
        // format cost nothing.
        val changed = this.format != param
        this.format = param

        if (changed) {
            requestLayout()
        }
    }

    override fun updateAddressText(numberOfAddresses: Int) {
        aj.a(this, j().c(addressView))
        // With no addresses, shows a placeholder in the secondary text colour.
        if (numberOfAddresses == 0) {
            val string = resources.getString(R.string.edit_backside_no_adresses)
            addressView.text = string
            addressView.setTextColor(ContextCompat.getColor(context, R.color.secondary_text_color))
        } else {
            val string = resources.getQuantityString(
                    R.plurals.edit_backside_address, numberOfAddresses, numberOfAddresses)
            val substring = (numberOfAddresses.toString())

            // Styles the first occurrence of the count's digits in the formatted plural. For 3
            // addresses, that is the span of "3".
            addressView.text = string.styleAsStrong(
                    string.indexOf(substring),
                    string.indexOf(substring) + substring.length
            )
            addressView.setTextColor(ContextCompat.getColor(context, R.color.zendeno_body_text))
        }
    }

    companion object {
        /**
         * Builds a view whose isUsedForRendering reports true.
         */
        fun create(context: Context) = BacksideView(context).apply {
            usedForRendering = true
        }
    }
}
