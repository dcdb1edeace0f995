/*
 * Singleton Interpolator whose getInterpolation forwards each input to one
 * LinearOutSlowInInterpolator. The private constructor keeps INSTANCE as the only instance, so all
 * callers share that delegate.
 */
package com.melsanor.apputils.appcompat.ui;

import android.view.animation.Interpolator;

/** Interpolator that delegates to its backing implementation. */
public final class DelegatingInterpolatorAlt implements Interpolator {
    public static final DelegatingInterpolatorAlt INSTANCE = new DelegatingInterpolatorAlt();
    private final androidx.interpolator.view.animation.LinearOutSlowInInterpolator delegate = new androidx.interpolator.view.animation.LinearOutSlowInInterpolator();

    private DelegatingInterpolatorAlt() {}

    @Override
    public float getInterpolation(float input) {
        return delegate.getInterpolation(input);
    }
}
