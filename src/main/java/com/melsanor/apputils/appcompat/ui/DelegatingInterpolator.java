/*
 * Singleton Interpolator whose getInterpolation forwards each input to one
 * FastOutLinearInInterpolator. The private constructor keeps INSTANCE as the only instance, so all
 * callers share that delegate.
 */
package com.melsanor.apputils.appcompat.ui;

import android.view.animation.Interpolator;

/** Interpolator that delegates to its backing implementation. */
public final class DelegatingInterpolator implements Interpolator {
    public static final DelegatingInterpolator INSTANCE = new DelegatingInterpolator();
    private final androidx.interpolator.view.animation.FastOutLinearInInterpolator delegate = new androidx.interpolator.view.animation.FastOutLinearInInterpolator();

    private DelegatingInterpolator() {}

    @Override
    public float getInterpolation(float input) {
        return delegate.getInterpolation(input);
    }
}
