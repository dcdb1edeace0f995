/*
 * Animates a change in a view's vertical position between two scenes. getY() is stored under one
 * key before and after, and an animator is built only when both values are present and differ. The
 * view is jumped back to its start Y, then its translationY is animated to zero.
 */
package se.zendeno.postcards.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

import java.util.Map;

public final class YPositionTransition extends Transition {
    private static final String POSITION_Y = "se.zendeno.postcards:YPositionTransition:POSITION_Y";

    private void captureValues(TransitionValues transitionValues) {
        Map<String, Object> values = transitionValues.values;
        View view = transitionValues.view;
        values.put(POSITION_Y, view.getY());
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        View view = null;
        if (endValues != null) {
            view = endValues.view;
        }
        Float startY = null;
        if (startValues != null) {
            Map<String, Object> map = startValues.values;
            if (map != null) {
                // A missing key yields null here, which results in no animator.
                startY = (Float) map.get(POSITION_Y);
            }
        }
        Float endY = null;
        if (endValues != null) {
            Map<String, Object> map2 = endValues.values;
            if (map2 != null) {
                endY = (Float) map2.get(POSITION_Y);
            }
        }
        if (view != null && startY != null && endY != null) {
            // An unchanged position needs no animation, so null is returned.
            if (startY.floatValue() == endY.floatValue()) {
                return null;
            }
            // setY stores startY minus top as translationY. Animating translation to 0 therefore
            // lands at the layout top, for example top 100 and start 40 give -60 animated to 0.
            // This assumes the end position carries no translation.
            view.setY(startY);
            return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0.0f);
        }
        return null;
    }
}
