/*
 * Singleton Interpolator that forwards to one shared LinearInterpolator, so each input comes back
 * unchanged and callers can reuse INSTANCE.
 */
package com.melsanor.apputils.common.ui;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public final class LinearEase implements Interpolator {
    public static final LinearEase INSTANCE;
    private static final LinearInterpolator delegate;

    @Override
    public float getInterpolation(float input) {
        return delegate.getInterpolation(input);
    }

    private LinearEase() {
    }

    static {
        INSTANCE = new LinearEase();
        delegate = new LinearInterpolator();
    }
}
