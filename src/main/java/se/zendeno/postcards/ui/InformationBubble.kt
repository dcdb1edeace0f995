/*
 * Shows a rounded, initially hidden bubble with a message, an icon tint and a background chosen by
 * info type. show() fills the views, cancels any pending auto-hide, and in toast mode starts a
 * main-thread coroutine that waits 3.5 seconds and then calls fadeOut(). The close button, when
 * shown, cancels that timer and runs the caller's onClose but does not itself hide the bubble.
 * Every show() cancels hideJob, so a timer from an earlier toast cannot hide a newer message.
 */
package se.zendeno.postcards.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import uihelpers.ThemeColors
import uihelpers.ViewShape
import units.DimensionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.brarafen.riktigavykort.R
import databinding.ViewInformationBubbleBinding
import java.util.concurrent.CancellationException

class InformationBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout attached to this view and binds its children.
     */
    private val binding: ViewInformationBubbleBinding = ViewInformationBubbleBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.view_information_bubble, this, true)
    )

    private var hideJob: Job? = null

    /**
     * Hidden until show() is called; 16 dp is converted to pixels for the corner radius.
     */
    init {
        visibility = View.GONE
        ViewShape.setCornerRadius(this, DimensionUtils.dp(resources, 16f).toInt())
    }

    enum class InfoType {
        NEUTRAL,
        ERROR,
        SUCCESS
    }

    /**
     * TOAST hides itself after 3.5 seconds; PERSISTENT stays until fadeOut() is called.
     */
    enum class DisplayType {
        TOAST,
        PERSISTENT,
    }

    fun show(
        message: String,
        infoType: InfoType,
        displayType: DisplayType = DisplayType.PERSISTENT,
        showClose: Boolean,
        withFadeIn: Boolean = true,
        onClose: () -> Unit = {}
    ) {
        background = when (infoType) {
            InfoType.NEUTRAL -> ContextCompat.getDrawable(context, R.drawable.bg_info_bubble_neutral)
            InfoType.ERROR -> ContextCompat.getDrawable(context, R.drawable.bg_info_bubble_error)
            InfoType.SUCCESS -> ContextCompat.getDrawable(context, R.drawable.bg_info_bubble_success)
        }

        binding.infoBubbleIcon.apply {
            val iconColor = when (infoType) {
                InfoType.NEUTRAL -> ThemeColors.neutralAccent(context)
                InfoType.ERROR -> ThemeColors.errorAccent(context)
                InfoType.SUCCESS -> context.getColor(R.color.alert_success_accent)
            }
            setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
        }

        binding.infoBubbleText.text = message

        hideJob?.cancel()
        if (displayType == DisplayType.TOAST) {
            binding.infoBubbleClose.visibility = GONE
            // Toasts hide themselves after a fixed delay
            hideJob = CoroutineScope(Dispatchers.Main).launch {
                try {
                    // Cancellation during the wait returns without fading, which is how a new
                    // show() or the close button stops the hide.
                    delay(3500)
                } catch (e: CancellationException) {
                    return@launch
                }
                try {
                    fadeOut()
                } catch (e: CancellationException) {
                    // do nothing
                }
            }
        }

        // Runs after the toast branch, so showClose true makes the close button visible even for a
        // toast.
        if (showClose) {
            binding.infoBubbleClose.apply {
                visibility = VISIBLE
                setOnClickListener {
                    hideJob?.cancel()
                    onClose()
                }
            }
        } else {
            binding.infoBubbleClose.visibility = GONE
        }

        if (withFadeIn) {
            // Starting from alpha 0 keeps the bubble from flashing fully opaque before the 100 ms
            // fade-in.
            alpha = 0f
            visibility = VISIBLE
            // The view's animator keeps its listener between animations, so setListener(null)
            // stops fadeOut()'s GONE callback from firing when this fade-in ends.
            animate()
                .alpha(1f)
                .setDuration(100)
                .setListener(null)
                .start()
        } else {
            // Resets alpha, which an earlier animated fadeOut() leaves at 0.
            alpha = 1f
            visibility = VISIBLE
        }
    }

    /**
     * Does not cancel hideJob, so a pending toast timer still runs its own fadeOut() later.
     */
    fun fadeOut(withAnimation: Boolean = true) {
        if (withAnimation) {
            animate()
                .alpha(0f)
                .setDuration(100)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        visibility = GONE
                    }
                })
                .start()
        } else {
            visibility = GONE
        }
    }
}
