/*
 * Shared singleton interpolator that forwards every input fraction to one
 * FastOutSlowInInterpolator, exposing it through the platform Interpolator interface.
 */
package com.melsanor.apputils.appcompat.ui;

import android.view.animation.Interpolator;

public final class CompatInterpolator implements Interpolator {
	/**
	 * The only instance; the private constructor prevents creating others.
	 */
	public static final CompatInterpolator instance = new CompatInterpolator();

	private final androidx.interpolator.view.animation.FastOutSlowInInterpolator interpolator = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();

	private CompatInterpolator() {
		// Use instance
	}

	@Override
	public float getInterpolation(float x) {
		return interpolator.getInterpolation(x);
	}
}
