/*
 * Adds a stored fractional page position and a live item count to BasePagerIndicator. Subclasses
 * supply getAdapterCount, and every position change refreshes the drawable states.
 */
package com.melsanor.apputils.appcompat.ui.pagerindicator;

import android.content.Context;
import android.util.AttributeSet;

public abstract class BasePagerIndicator2 extends BasePagerIndicator {
    private float currentPosition;

    @Override
    protected final float getCurrentPosition() {
        return this.currentPosition;
    }

    @Override
    protected final int getItemCount() {
        // Layout editor previews show five items because no real adapter exists there.
        return this.isInEditMode() ? 5 : this.getAdapterCount();
    }

    protected abstract int getAdapterCount();

    public final void setCurrentPosition(float value) {
        this.currentPosition = value;
        this.updateDrawableStates();
    }

    public BasePagerIndicator2(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (this.isInEditMode()) {
            // The preview puts the position 80 percent of the way from the first item to the
            // second, so a transition between dots is visible.
            this.setCurrentPosition(0.8F);
            this.rebuildDrawables();
        }

    }
}
