/*
 * Custom View that hosts extra drawables besides its background and hands their bookkeeping to a
 * DrawableTracker it owns. Each View callback that affects drawables (state change, hotspot, jump
 * to current state, visibility, drawing) first runs the platform behavior and then forwards the
 * same event to the tracker, so registered drawables stay in step with the view. verifyDrawable
 * also accepts tracked drawables, which lets their invalidation requests redraw this view.
 */
package com.melsanor.apputils.appcompat.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Set;

public class DrawableHostView
extends View
implements DrawableTarget {

	/**
	 * Created with this view as its host and kept for the view's lifetime; subclasses reach it
	 * through getDrawableContainerHelper.
	 */
	private final DrawableTracker drawableContainerHelper =
			new DrawableTracker(this);

	public DrawableHostView(Context context, AttributeSet attrs) {
		this(context, attrs, 0, 0);
	}

	public DrawableHostView(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	public DrawableHostView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public <T extends Drawable> T applyDrawable(T d) {
		return drawableContainerHelper.applyDrawable(d);
	}

	/**
	 * Registers a drawable with this view's {@link DrawableTracker}.
	 */
	public <T extends Drawable> T registerDrawable(@NonNull T drawable, boolean initDrawable) {
		return drawableContainerHelper.add(drawable, initDrawable);
	}

	protected final DrawableTracker getDrawableContainerHelper() {
		return drawableContainerHelper;
	}

	@Override
	public Set<Drawable> getDrawables() {
		return drawableContainerHelper.getDrawables();
	}

	public boolean getHasDrawables() {
		return drawableContainerHelper.hasDrawables();
	}

	@Override
	public void refreshDrawables() {
		DrawableTarget.DefaultImpls.applyToAll(this);
	}

	@Override
	public void drawableHotspotChanged(float x, float y) {
		super.drawableHotspotChanged(x, y);

		drawableContainerHelper.setHotspot(x, y);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();

		drawableContainerHelper.updateState();
	}

	@Override
	public void jumpDrawablesToCurrentState() {
		super.jumpDrawablesToCurrentState();

		drawableContainerHelper.jumpToCurrentState();
	}

	@Override
	protected void onDraw(@NonNull Canvas canvas) {
		super.onDraw(canvas);

		// Tracked drawables are drawn after super.onDraw, so they appear on top of whatever the
		// superclass drew.
		drawableContainerHelper.draw(canvas);
	}

	@Override
	public void onVisibilityAggregated(boolean isVisible) {
		super.onVisibilityAggregated(isVisible);

		drawableContainerHelper.setVisible(isVisible, false);
	}

	@Override
	protected boolean verifyDrawable(@NonNull Drawable who) {
		// Without this, View would reject invalidate and schedule requests coming from tracked
		// drawables, and animated ones would not refresh.
		return super.verifyDrawable(who) || drawableContainerHelper.contains(who);
	}

}
