package com.melsanor.apputils.appcompat.ui;

import android.view.animation.Interpolator;

/** Interpolator that delegates to its backing implementation. */
public final class DelegatingInterpolatorAlt implements Interpolator {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final DelegatingInterpolatorAlt INSTANCE = new DelegatingInterpolatorAlt();
    private final c.n.a.a.c_2 delegate = new c.n.a.a.c_2();

    private DelegatingInterpolatorAlt() {}

    @Override
    public float getInterpolation(float input) {
        return delegate.getInterpolation(input);
    }
}
