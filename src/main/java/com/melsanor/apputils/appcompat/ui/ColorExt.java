/*
 * Color helpers holding a thread-local delegate built by ThreadLocalDelegates.threadLocal from
 * TempHsvFactory.
 */
package com.melsanor.apputils.appcompat.ui;

import android.graphics.Color;

import app.support.ThreadLocalDelegates;

public final class ColorExt {
    private static final kotlin.properties.ReadWriteProperty tempHSV = ThreadLocalDelegates.threadLocal(TempHsvFactory.INSTANCE);

    /**
     * Scales the existing alpha: 200 with 0.5 gives 100. A rounded result outside 0..255 is
     * rejected by setAlphaComponent.
     */
    public static final int withAlpha(int color, float alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, kotlin.math.MathKt.roundToInt(Color.alpha(color) * alpha));
    }
}
