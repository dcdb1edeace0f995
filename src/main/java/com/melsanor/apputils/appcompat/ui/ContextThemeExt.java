/*
 * Reads colors from the context's theme and checks whether permissions are granted.
 */
package com.melsanor.apputils.appcompat.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import timber.log.Timber;

public final class ContextThemeExt {
    public static final int getThemeColor(Context context, int themeAttr) {
        TypedValue typedValue = resolveThemeValue(context, themeAttr);
        int resId = typedValue.resourceId;
        // A zero resource id means the resolved value is an inline color literal held in data.
        if (resId == 0) {
            return typedValue.data;
        }
        return ContextCompat.getColor(context, resId);
    }

    public static final ColorStateList getThemeColorStateList(Context context, int themeAttr) {
        TypedValue typedValue = resolveThemeValue(context, themeAttr);
        int resId = typedValue.resourceId;
        if (resId == 0) {
            return ColorStateList.valueOf(typedValue.data);
        }
        return ContextCompat.getColorStateList(context, resId);
    }

    public static final boolean hasPermission(Context context, String permission) {
        boolean granted = false;
        try {
            granted = PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, permission);
        } catch (RuntimeException e) {
            Timber.d(e, "Failed to check for permission %s", permission);
        }
        return granted;
    }

    private static final TypedValue resolveThemeValue(Context context, int themeAttr) {
        TypedValue typedValue = new TypedValue();
        // resolveAttribute follows references. Its boolean result is ignored, so a missing
        // attribute leaves resourceId and data at 0, which gives color 0 or a list of color 0.
        context.getTheme().resolveAttribute(themeAttr, typedValue, true);
        return typedValue;
    }
}
