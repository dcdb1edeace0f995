/*
 * On each animation frame, moves a view from its start scale and window offset toward a scale of 1
 * and no translation. At a fraction of 0, the translation equals the start minus the end window
 * position, which puts the view back where it started.
 */
package se.zendeno.postcards.ui

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

internal class ScalingUpdateListener(
        val view: View,
        val startScaleX: Float,
        val startScaleY: Float,
        val startWindowX: Int,
        val endWindowX: Int,
        val startWindowY: Int,
        val endWindowY: Int,
        val sceneRoot: ViewGroup,
        val parent: ViewGroup
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        view.scaleX = startScaleX + (1F - startScaleX) * fraction
        view.scaleY = startScaleY + (1F - startScaleY) * fraction
        view.translationX = (startWindowX - endWindowX) * (1F - fraction)
        view.translationY = (startWindowY - endWindowY) * (1F - fraction)
    }
}
