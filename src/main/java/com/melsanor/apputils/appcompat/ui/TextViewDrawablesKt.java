/*
 * Tints a TextView's compound drawables, by default with the TextView's own text colors and
 * SRC_IN. On API 23 and above, the TextView's compound tint properties are set, and these also
 * apply to drawables assigned later. Below API 23, each present drawable is replaced by a tinted
 * wrapper and the set is re-applied, so drawables assigned afterwards stay untinted.
 */
package com.melsanor.apputils.appcompat.ui;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.TextView;

public final class TextViewDrawablesKt {
    /**
     * Bit 2 of the mask means the mode was left out, so SRC_IN is used.
     */
    public static /* synthetic */ void tintCompoundDrawables$default(TextView textView, ColorStateList colorStateList, PorterDuff.Mode mode, int mask, Object obj) {
        if ((mask & 2) != 0) {
            mode = PorterDuff.Mode.SRC_IN;
        }
        tintCompoundDrawables(textView, colorStateList, mode);
    }

    public static final void setRelativeDrawablesWithIntrinsicBounds(TextView receiver$0, Drawable start, Drawable top, Drawable end, Drawable bottom) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver$0, "$this$setCompoundDrawablesRelativeWithIntrinsicBoundsCompat");
        receiver$0.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
    }

    public static final void tintCompoundDrawables(TextView receiver$0, ColorStateList tintList, PorterDuff.Mode tintMode) {
        boolean relative;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver$0, "$this$tintCompoundDrawables");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tintMode, "tintMode");
        if (Build.VERSION.SDK_INT >= 23) {
            receiver$0.setCompoundDrawableTintList(tintList);
            receiver$0.setCompoundDrawableTintMode(tintMode);
            return;
        }
        // The relative order is start, top, end, bottom and the absolute order is left, top,
        // right, bottom; both keep top at index 1 and bottom at index 3.
        Drawable[] compoundDrawables = receiver$0.getCompoundDrawablesRelative();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(compoundDrawables, "compoundDrawablesRelative");
        boolean z = false;
        if (compoundDrawables[0] == null && compoundDrawables[2] == null) {
            z = true;
        }
        // Without start/end drawables, the absolute drawables are tinted instead
        if (z) {
            compoundDrawables = receiver$0.getCompoundDrawables();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(compoundDrawables, "compoundDrawables");
            relative = false;
        } else {
            relative = true;
        }
        int length = compoundDrawables.length;
        for (int i = 0; i < length; i++) {
            // Null slots stay null, so empty positions remain empty.
            compoundDrawables[i] = compoundDrawables[i] != null ? DrawableTintKt.tintDrawableWithStateList(compoundDrawables[i], tintList, tintMode) : null;
        }
        if (!relative) {
            // Re-setting is needed because the tinted wrappers are new objects; intrinsic bounds
            // replace any custom bounds the old drawables had.
            receiver$0.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
        } else {
            setRelativeDrawablesWithIntrinsicBounds(receiver$0, compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
        }
    }

    public static final void tintCompoundDrawablesWithTextColor(TextView receiver$0) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver$0, "$this$tintCompoundDrawablesWithTextColor");
        // The text colors form a state list, so the drawables follow the pressed, disabled and
        // other states of the text color.
        tintCompoundDrawables$default(receiver$0, receiver$0.getTextColors(), null, 2, null);
    }
}
