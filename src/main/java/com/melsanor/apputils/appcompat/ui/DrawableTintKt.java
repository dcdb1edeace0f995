/*
 * Helpers that return a tinted copy of a drawable, using either one color or a ColorStateList;
 * both paths go through applyTint. The $default variants use SRC_IN as the tint mode when bit 2 of
 * the mask is set, meaning the caller left the mode out. Callers must use the returned drawable,
 * because it is a wrapper and may not be the object that was passed in.
 */
package com.melsanor.apputils.appcompat.ui;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public final class DrawableTintKt {
    public static final Drawable tintDrawable(Drawable receiver$0, int color, PorterDuff.Mode mode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver$0, "$this$tint");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mode, "tintMode");
        return applyTint(receiver$0, Integer.valueOf(color), null, mode);
    }

    public static /* synthetic */ Drawable tintDrawable$default(Drawable drawable, int i, PorterDuff.Mode mode, int mask, Object obj) {
        if ((mask & 2) != 0) {
            mode = PorterDuff.Mode.SRC_IN;
        }
        return tintDrawable(drawable, i, mode);
    }

    public static final Drawable tintDrawableWithStateList(Drawable receiver$0, ColorStateList tint, PorterDuff.Mode mode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver$0, "$this$tint");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mode, "tintMode");
        return applyTint(receiver$0, null, tint, mode);
    }

    public static /* synthetic */ Drawable tintDrawableWithStateList$default(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode, int i, Object obj) {
        if ((i & 2) != 0) {
            mode = PorterDuff.Mode.SRC_IN;
        }
        return tintDrawableWithStateList(drawable, colorStateList, mode);
    }

    private static final Drawable applyTint(Drawable receiver$0, Integer color, ColorStateList colorStateList, PorterDuff.Mode mode) {
        // Mutating first gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        Drawable mutate = receiver$0.mutate();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mutate, "mutate()");
        // Wrapping lets DrawableCompat apply tints on API levels whose drawables have no native
        // tint support.
        Drawable wrapped = DrawableCompat.wrap(mutate);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(wrapped, "DrawableCompat.wrap(this)");
        // A non-null color takes priority; the state list is used only when no single color was
        // given.
        if (color != null) {
            DrawableCompat.setTint(wrapped, color.intValue());
        } else {
            DrawableCompat.setTintList(wrapped, colorStateList);
        }
        DrawableCompat.setTintMode(wrapped, mode);
        return wrapped;
    }
}
