/*
 * Singleton Interpolator that forwards to one shared OvershootInterpolator with its default
 * tension. Its output rises past 1 and then settles back at 1 at the end.
 */
package com.melsanor.apputils.common.ui;

import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

public final class OvershootEase implements Interpolator {
    public static final OvershootEase INSTANCE;
    private static final OvershootInterpolator delegate;

    @Override
    public float getInterpolation(float input) {
        return delegate.getInterpolation(input);
    }

    private OvershootEase() {
    }

    static {
        INSTANCE = new OvershootEase();
        delegate = new OvershootInterpolator();
    }
}
