package com.melsanor.apputils.appcompat.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/**
 * Adapts a function object to the toolbar's click listener type.
 */
final class MenuItemClickAdapter implements Toolbar.f_2 {
    private final kotlin.jvm.b.l callback;

    MenuItemClickAdapter(kotlin.jvm.b.l callback) {
        this.callback = callback;
    }

    @Override // androidx.appcompat.widget.Toolbar.f_2
    public final boolean onMenuItemClick(MenuItem it) {
        Object o = this.callback.o(it);
        kotlin.jvm.c.l.e(o, "invoke(...)");
        // The callback must return a non-null Boolean; the check above throws when it returns
        // null.
        return ((Boolean) o).booleanValue();
    }
}
