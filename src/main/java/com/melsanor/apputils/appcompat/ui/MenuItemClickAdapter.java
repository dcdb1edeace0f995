/*
 * Adapts a one-argument function into a Toolbar menu click listener and returns the function's
 * Boolean result as the handled flag.
 */
package com.melsanor.apputils.appcompat.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

final class MenuItemClickAdapter implements Toolbar.OnMenuItemClickListener {
    private final kotlin.jvm.functions.Function1 callback;

    MenuItemClickAdapter(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem it) {
        Object o = this.callback.invoke(it);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(o, "invoke(...)");
        // A null result fails the check above, and a result that is not a Boolean throws
        // ClassCastException.
        return ((Boolean) o).booleanValue();
    }
}
