package com.melsanor.apputils.appcompat.ui;

import android.view.View;

import com.melsanor.apputils.common.ui.ViewCompatKt;

import c.h.k.d0;

/**
 * Applies one system window inset as padding and passes the rest on to later listeners.
 */
public abstract class PaddingInsetsListener implements c.h.k.s {
    private final boolean topEdge;

    public PaddingInsetsListener(boolean topEdge) {
        this.topEdge = topEdge;
    }

    @Override // c.h.k.s
    public d0 a(View v, d0 insets) {
        kotlin.jvm.c.l.f(v, "v");
        kotlin.jvm.c.l.f(insets, "insets");
        if (this.topEdge) {
            ViewCompatKt.setPaddingTopCompat(v, insets.h());
        } else {
            ViewCompatKt.setPaddingBottomCompat(v, insets.e());
        }
        // Zeroes the edge that was used as padding, so it is not applied a second time further
        // down.
        d0 result = insets.m(insets.f(), this.topEdge ? 0 : insets.h(), insets.g(), this.topEdge ? insets.e() : 0);
        kotlin.jvm.c.l.e(result, "insets.replaceSystemWind…ndowInsetBottom\n        )");
        return result;
    }
}
