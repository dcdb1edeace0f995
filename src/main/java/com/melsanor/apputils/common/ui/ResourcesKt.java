/*
 * Converts dimensions to pixels using the display metrics of the resources, in three styles: an
 * unrounded float, a truncated integer for offsets, and a rounded integer for sizes that keeps a
 * non-zero input at least one pixel. formatResourceId renders an id as hex followed by its
 * resource name.
 */
package com.melsanor.apputils.common.ui;

import android.content.res.Resources;
import android.util.TypedValue;

import java.util.Arrays;

public final class ResourcesKt {
    private static final int toPxTruncated(Resources $this$toPxTruncated, int unit, float value) {
        // The cast drops the fraction toward zero: 2.9 becomes 2 and -2.9 becomes -2.
        return (int)TypedValue.applyDimension(unit, value, $this$toPxTruncated.getDisplayMetrics());
    }

    // Rounds to the nearest pixel, but never turns a non-zero value into zero.
    private static final int toPxRounded(Resources $this$toPxRounded, int unit, float value) {
        float data = TypedValue.applyDimension(unit, value, $this$toPxRounded.getDisplayMetrics());
        int res;
        if (data >= 0.0F) {
            // Adding or subtracting a half before the cast rounds away from zero: 2.5 becomes 3
            // and -1.6 becomes -2.
            data += (float)0.5;
        } else {
            data -= (float)0.5;
        }

        int v = (int)data;
        if (v != 0) {
            res = v;
        } else if (value == 0.0F) {
            res = 0;
        } else if (value > 0.0F) {
            res = 1;
        } else {
            res = -1;
        }

        return res;
    }

    public static final float dp2px(Resources $this$dp2px, float dp) {
        return TypedValue.applyDimension(1, dp, $this$dp2px.getDisplayMetrics());
    }

    public static final int dp2pxOffset(Resources $this$dp2pxOffset, float dp) {
        return toPxTruncated($this$dp2pxOffset, 1, dp);
    }

    public static final int dp2pxSize(Resources $this$dp2pxSize, float dp) {
        return toPxRounded($this$dp2pxSize, 1, dp);
    }

    public static final String formatResourceId(Resources $this$formatResourceId, int resId) {
        String format = "0x%s (%s)";
        Object[] args = new Object[]{Integer.toHexString(resId), null};
        String name = "Unknown resource";

        try {
            // An unknown id makes getResourceName throw, and the fallback name stays: 255 gives
            // "0xff (Unknown resource)".
            name = $this$formatResourceId.getResourceName(resId);
        } catch (Resources.NotFoundException e) {
        }

        args[1] = name;
        return String.format(format, Arrays.copyOf(args, args.length));
    }
}
