package com.melsanor.apputils.common.ui;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Kotlin utility/convenience extension functions for [Drawable]s.
 */
public final class DrawableExtensionsKt {
    /**
     * Calls [Drawable.draw] if [canvas] can intersect with the [Drawable]'s bounds.
     */
    public static final void drawIfVisible(Drawable $this$drawIfVisible, Canvas canvas) {
        // BW edge type allows a conservative rounded test, so a drawable is skipped only when
        // surely outside the clip.
        if (!canvas.quickReject((float)$this$drawIfVisible.getBounds().left, (float)$this$drawIfVisible.getBounds().top, (float)$this$drawIfVisible.getBounds().right, (float)$this$drawIfVisible.getBounds().bottom, Canvas.EdgeType.BW)) {
            $this$drawIfVisible.draw(canvas);
        }

    }
}
