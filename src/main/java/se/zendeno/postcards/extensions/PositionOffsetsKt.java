/*
 * Finds where a Decoration's anchor falls on a view after the view's scale is applied, in the
 * view's own unscaled coordinates and treating scale as centred. The anchor is read as Android
 * Gravity bits, and each axis is handled separately. The centre gives half the size; the near and
 * far edges move by half of the size gained or lost through scaling. An anchor matching no case
 * gives 0.
 */
package se.zendeno.postcards.extensions;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.Decoration;

public final class PositionOffsetsKt {
    public static final float getHorizontalPositionOffset(Decoration getHorizontalPositionOffset, View view) {
        Intrinsics.checkNotNullParameter(getHorizontalPositionOffset, "$this$getHorizontalPositionOffset");
        Intrinsics.checkNotNullParameter(view, "view");
        // Masking with 7 keeps the horizontal gravity bits: 1 is centre, 3 left, 5 right. Example
        // with width 200 and scaleX 1.5: centre 100, left -50, right 250.
        int anchor = getHorizontalPositionOffset.getAnchor() & 7;
        float offset = 0.0f;
        if (anchor != 1) {
            if (anchor != 3) {
                if (anchor == 5) {
                    return view.getWidth() - view.getWidth() * (1.0f - view.getScaleX()) / 2.0f;
                }
                if (anchor != 8388611) {
                    if (anchor != 8388613) {
                        return offset;
                    }
                    return view.getWidth() - view.getWidth() * (1.0f - view.getScaleX()) / 2.0f;
                }
            }
            offset = 0.0f - view.getWidth() * (view.getScaleX() - 1.0f) / 2.0f;
        } else {
            offset = view.getWidth() / 2.0f;
        }
        return offset;
    }

    public static final float getVerticalPositionOffset(Decoration getVerticalPositionOffset, View view) {
        Intrinsics.checkNotNullParameter(getVerticalPositionOffset, "$this$getVerticalPositionOffset");
        Intrinsics.checkNotNullParameter(view, "view");
        // Masking with 112 keeps the vertical gravity bits: 16 is centre, 48 top, 80 bottom.
        // Example with height 100 and scaleY 0.5: centre 50, top 25, bottom 75.
        int anchor = getVerticalPositionOffset.getAnchor() & 112;
        float offset = 0.0f;
        if (anchor != 16) {
            if (anchor != 48) {
                if (anchor == 80) {
                    offset = view.getHeight() - view.getHeight() * (1.0f - view.getScaleY()) / 2.0f;
                }
            } else {
                offset = 0.0f - view.getHeight() * (view.getScaleY() - 1.0f) / 2.0f;
            }
        } else {
            offset = view.getHeight() / 2.0f;
        }
        return offset;
    }
}
