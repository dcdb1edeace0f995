/*
 * Animates a view from its old size and window position to its new ones. captureValues records the
 * window location, width and height for both scene states, and createAnimator turns each pair into
 * a 0-to-1 ValueAnimator. The view sits in the scene root's overlay during the run.
 * ScalingUpdateListener applies scale and translation on each frame, and ScalingAnimatorListener
 * returns the view to its saved parent when the run ends.
 */
package se.zendeno.postcards.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionValues

class ScalingTransition : Transition() {

    private fun captureValues(transitionValues: TransitionValues) {
        val view = transitionValues.view ?: return
        val locationInWindow = IntArray(2)
        view.getLocationInWindow(locationInWindow)

        transitionValues.values[EXTRA_WINDOW_X] = locationInWindow[0]
        transitionValues.values[EXTRA_WINDOW_Y] = locationInWindow[1]
        transitionValues.values[EXTRA_WIDTH] = view.width
        transitionValues.values[EXTRA_HEIGHT] = view.height
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        // No animator is made for a view that is missing from either scene.
        if (startValues == null || endValues == null) return null

        val startWidth = startValues.values[EXTRA_WIDTH] as Int
        val endWidth = endValues.values[EXTRA_WIDTH] as Int
        val startHeight = startValues.values[EXTRA_HEIGHT] as Int
        val endHeight = endValues.values[EXTRA_HEIGHT] as Int
        val startWindowX = startValues.values[EXTRA_WINDOW_X] as Int
        val endWindowX = endValues.values[EXTRA_WINDOW_X] as Int
        val startWindowY = startValues.values[EXTRA_WINDOW_Y] as Int
        val endWindowY = endValues.values[EXTRA_WINDOW_Y] as Int

        val view = endValues.view
        // With the pivot at the top-left corner, the translation alone places that corner and the
        // scaling stretches the view from there.
        view.pivotX = 0F
        view.pivotY = 0F

        // The parent and the view's place in it are read before the view goes into the overlay,
        // so the view can be put back there later.
        val parent = view.parent as ViewGroup
        val index = parent.indexOfChild(view)

        // In the overlay the view is drawn on top of the scene root's content for the whole
        // animation.
        sceneRoot.overlay.add(view)

        val animator = ValueAnimator.ofFloat(0F, 1F)
        // The start scale is the start size over the end size: a start width of 100 px and an end
        // width of 200 px give 0.5, which grows to 1.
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
                        parent,
                        index
                )
        )

        return animator
    }

    companion object {
        /**
         * These keys store the captured values in TransitionValues; the start and end captures
         * share them.
         */
        private const val EXTRA_WIDTH = "se.zendeno.postcards:ScalingTransform:WIDTH"
        private const val EXTRA_HEIGHT = "se.zendeno.postcards:ScalingTransform:HEIGHT"
        private const val EXTRA_WINDOW_X = "se.zendeno.postcards:ScalingTransition:WINDOW_X"
        private const val EXTRA_WINDOW_Y = "se.zendeno.postcards:ScalingTransition:WINDOW_Y"
    }
}
