/*
 * A Transition that records each TextView's text as a string in both scenes. It animates alpha
 * from 0 to 1 on the end view only when the two strings differ. Views that are not TextViews
 * record nothing, so both of their lookups give null, which compares equal, and they get no
 * animator.
 */
package se.zendeno.postcards.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.transition.Transition
import androidx.transition.TransitionValues

/**
 * Fades a TextView in when its text changed between the two scenes.
 */
class TextTransition : Transition() {

    override fun captureStartValues(transitionValues: TransitionValues) = captureText(transitionValues)

    override fun captureEndValues(transitionValues: TransitionValues) = captureText(transitionValues)

    private fun captureText(transitionValues: TransitionValues) {
        val view = transitionValues.view as? TextView ?: return
        transitionValues.values[PROP_TEXT] = view.text?.toString()
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        // A view present in only one of the scenes is not animated.
        if (startValues == null || endValues == null) return null
        if (startValues.values[PROP_TEXT] == endValues.values[PROP_TEXT]) return null
        return ObjectAnimator.ofFloat(endValues.view, View.ALPHA, 0f, 1f)
    }

    private companion object {
        const val PROP_TEXT = "postcards:textTransition:text"
    }
}
