/*
 * Base drawable holding a color and a scale that calls the matching hook only when a setter
 * receives a different value, so subclasses react only to real changes.
 */
package com.melsanor.apputils.appcompat.ui.pagerindicator;

import android.graphics.drawable.Drawable;

public abstract class IndicatorDrawable extends Drawable {
    private int color;
    /**
     * The scale starts at 0, so a DotDrawable draws a zero-radius circle until setScale gives it a
     * non-zero value.
     */
    private float scale;

    public final int getColor() {
        return this.color;
    }

    public final void setColor(int value) {
        if (value != this.color) {
            this.color = value;
            this.onColorChanged();
        }

    }

    public final float getScale() {
        return this.scale;
    }

    public final void setScale(float value) {
        if (value != this.scale) {
            this.scale = value;
            this.onScaleChanged();
        }

    }

    protected abstract void onColorChanged();

    protected abstract void onScaleChanged();
}
