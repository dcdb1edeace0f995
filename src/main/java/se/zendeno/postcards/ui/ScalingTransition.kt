package se.zendeno.postcards.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.ViewGroup
import c.t.b0
import c.t.h0

/**
 * Animates a view from its old size and window position to its new ones by scaling and translating
 * it.
 */
class ScalingTransition : b0() {

    private fun captureValues(transitionValues: h0) {
        // Without a view there is nothing to measure, so no values are stored.
        val view = transitionValues.b ?: return
        val locationInWindow = IntArray(2)
        view.getLocationInWindow(locationInWindow)

        transitionValues.a[EXTRA_WINDOW_X] = locationInWindow[0]
        transitionValues.a[EXTRA_WINDOW_Y] = locationInWindow[1]
        transitionValues.a[EXTRA_WIDTH] = view.width
        transitionValues.a[EXTRA_HEIGHT] = view.height
    }

    override fun l(transitionValues: h0) {
        captureValues(transitionValues)
    }

    override fun o(transitionValues: h0) {
        captureValues(transitionValues)
    }

    override fun t(sceneRoot: ViewGroup, startValues: h0?, endValues: h0?): Animator? {
        // Both start and end values are needed to animate. Without them no animator is created.
        if (startValues == null || endValues == null) return null

        val startWidth = startValues.a[EXTRA_WIDTH] as Int
        val endWidth = endValues.a[EXTRA_WIDTH] as Int
        val startHeight = startValues.a[EXTRA_HEIGHT] as Int
        val endHeight = endValues.a[EXTRA_HEIGHT] as Int
        val startWindowX = startValues.a[EXTRA_WINDOW_X] as Int
        val endWindowX = endValues.a[EXTRA_WINDOW_X] as Int
        val startWindowY = startValues.a[EXTRA_WINDOW_Y] as Int
        val endWindowY = endValues.a[EXTRA_WINDOW_Y] as Int

        val view = endValues.b
        // A top-left pivot makes the scaling line up with the window positions, which are measured
        // at the top-left corner.
        view.pivotX = 0F
        view.pivotY = 0F

        // The parent is read before the view goes into the overlay, so the view can be put back
        // there later.
        val parent = view.parent as ViewGroup

        // In the scene root overlay, the view draws above its siblings and is not clipped by its
        // parent while it moves.
        sceneRoot.overlay.add(view)

        val animator = ValueAnimator.ofFloat(0F, 1F)
        // The view begins at its old size relative to its new one. Going from 100px to 200px wide
        // gives a start scale of 0.5.
        val startScaleX = startWidth / endWidth.toFloat()
        val startScaleY = startHeight / endHeight.toFloat()

        animator.addUpdateListener(
                ScalingUpdateListener(
                        view,
                        startScaleX,
                        startScaleY,
                        startWindowX,
                        endWindowX,
                        startWindowY,
                        endWindowY,
                        sceneRoot,
                        parent
                )
        )
        animator.addListener(
                ScalingAnimatorListener(
                        view,
                        startScaleX,
                        startScaleY,
                        startWindowX,
                        endWindowX,
                        startWindowY,
                        endWindowY,
                        sceneRoot,
                        parent
                )
        )

        return animator
    }

    companion object {
        /**
         * These keys should stay unique so that other transitions' values in the same map are not
         * overwritten.
         */
        private const val EXTRA_WIDTH = "se.zendeno.postcards:ScalingTransform:WIDTH"
        private const val EXTRA_HEIGHT = "se.zendeno.postcards:ScalingTransform:HEIGHT"
        private const val EXTRA_WINDOW_X = "se.zendeno.postcards:ScalingTransition:WINDOW_X"
        private const val EXTRA_WINDOW_Y = "se.zendeno.postcards:ScalingTransition:WINDOW_Y"
    }
}
