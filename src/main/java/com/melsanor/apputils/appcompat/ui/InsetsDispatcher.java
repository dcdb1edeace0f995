package com.melsanor.apputils.appcompat.ui;

import android.view.View;
import android.view.ViewGroup;

import c.h.k.d0;

/**
 * Sends the same insets to every child and then consumes them, so siblings all get the full
 * insets.
 */
public final class InsetsDispatcher implements c.h.k.s {
    public static final InsetsDispatcher instance = new InsetsDispatcher();

    private InsetsDispatcher() {
    }

    @Override // c.h.k.s
    public d0 a(View v, d0 insets) {
        kotlin.jvm.c.l.f(v, "v");
        kotlin.jvm.c.l.f(insets, "insets");
        // Views that are not ViewGroups have no children to pass insets to.
        ViewGroup view = (ViewGroup) (!(v instanceof ViewGroup) ? null : v);
        if (view != null) {
            int childCount = view.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View childAt = view.getChildAt(index);
                kotlin.jvm.c.l.c(childAt, "getChildAt(index)");
                kotlin.jvm.c.l.e(c.h.k.v.h(childAt, insets), "ViewCompat.dispatchApply…nsets(this, windowInsets)");
            }
        }
        // Insets are consumed even when there are no children.
        d0 consumed = insets.c();
        kotlin.jvm.c.l.e(consumed, "insets.consumeSystemWindowInsets()");
        return consumed;
    }
}
