/*
 * Animates a view's X and Y scale together toward one target and returns the same animator so
 * calls can be chained.
 */
package com.melsanor.apputils.common.ui;

import android.view.ViewPropertyAnimator;

public final class ViewPropertyAnimatorKt {
    public static final ViewPropertyAnimator setScale(ViewPropertyAnimator $this$scale, float scale) {
        ViewPropertyAnimator animator = $this$scale.scaleX(scale).scaleY(scale);
        return animator;
    }
}
