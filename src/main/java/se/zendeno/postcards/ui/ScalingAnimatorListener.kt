package se.zendeno.postcards.ui

import android.animation.Animator
import android.view.View
import android.view.ViewGroup

class ScalingAnimatorListener(
        val view: View,
        val startScaleX: Float,
        val startScaleY: Float,
        val startWindowX: Int,
        val endWindowX: Int,
        val startWindowY: Int,
        val endWindowY: Int,
        val sceneRoot: ViewGroup,
        val parent: ViewGroup,
        val index: Int
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        // no-op
    }

    override fun onAnimationRepeat(animation: Animator) {
        // no-op
    }

    override fun onAnimationCancel(animation: Animator) {
        // no-op
    }

    /**
     * Only onAnimationEnd puts the view back, taking it out of the overlay.
     */
    override fun onAnimationEnd(animation: Animator) {
        sceneRoot.overlay.remove(view)
        // The view is added back to its saved parent, at its saved place among the siblings, only
        // if it has no parent after leaving the overlay.
        if (view.parent == null) {
            parent.addView(view, index.coerceAtMost(parent.childCount))
        }
    }
}
