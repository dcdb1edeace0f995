/*
 * Tints menu item icons with a ColorStateList using SRC_IN, replacing each icon with its tinted
 * wrapper.
 */
package com.melsanor.apputils.appcompat.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import java.util.Iterator;

public final class MenuTintKt {
    public static final void tintMenuItemIcon(MenuItem receiver$0, ColorStateList tint) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver$0, "$this$tintIcon");
        Drawable icon = receiver$0.getIcon();
        // An item without an icon keeps a null icon.
        receiver$0.setIcon(icon != null ? DrawableTintKt.tintDrawableWithStateList$default(icon, tint, null, 2, null) : null);
    }

    public static final void tintMenuItems(Menu receiver$0, ColorStateList tint) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver$0, "$this$tintItems");
        // The iterator walks this menu's own items by index, so icons inside submenus are left
        // untouched.
        Iterator<MenuItem> it = androidx.core.view.MenuKt.iterator(receiver$0);
        while (it.hasNext()) {
            tintMenuItemIcon(it.next(), tint);
        }
    }
}
