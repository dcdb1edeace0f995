/*
 * Extension helpers that keep menu and toolbar icons tinted to match their state: a menu item's
 * icon color follows its enabled flag, and a toolbar's navigation icon takes a given color state
 * list.
 */
package se.zendeno.postcards.common.extensions;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.melsanor.apputils.appcompat.ui.DrawableTintKt;

import kotlin.jvm.internal.Intrinsics;

public final class MenuExtensionsKt {
    public static final void setEnabledWithTint(MenuItem $this$setEnabled, Context context, boolean enabled) {
        Intrinsics.checkNotNullParameter($this$setEnabled, "$this$setEnabled");
        Intrinsics.checkNotNullParameter(context, "context");
        $this$setEnabled.setEnabled(enabled);
        // The item must have an icon; for one without, the not-null check below throws
        // NullPointerException after setEnabled has already run.
        Drawable icon = $this$setEnabled.getIcon();
        Intrinsics.checkNotNullExpressionValue(icon, "icon");
        // Enabled items get the theme's primary color and disabled ones the secondary text color;
        // the tinted drawable is then set back on the item.
        $this$setEnabled.setIcon(DrawableTintKt.tintDrawable$default(icon, enabled ? ContextKt.getColorPrimary(context) : ContextKt.getTextColorSecondary(context), null, 2, null));
    }

    public static final void tintNavigationIcon(Toolbar $this$tintNavigationIcon, ColorStateList color) {
        Intrinsics.checkNotNullParameter($this$tintNavigationIcon, "$this$tintNavigationIcon");
        Drawable navigationIcon = $this$tintNavigationIcon.getNavigationIcon();
        // A toolbar without a navigation icon is left untouched.
        if (navigationIcon != null) {
            DrawableTintKt.tintDrawableWithStateList$default(navigationIcon, color, null, 2, null);
        }
    }
}
