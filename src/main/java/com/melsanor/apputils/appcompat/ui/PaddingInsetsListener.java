/*
 * Turns one edge of the system window insets into view padding and removes that edge from the
 * insets passed on. With topEdge true, the top inset goes to setPaddingTopCompat; otherwise, the
 * bottom inset goes to setPaddingBottomCompat. Left and right insets are passed through unchanged.
 */
package com.melsanor.apputils.appcompat.ui;

import android.view.View;

import com.melsanor.apputils.common.ui.ViewCompatKt;

import androidx.core.view.WindowInsetsCompat;

public abstract class PaddingInsetsListener implements androidx.core.view.OnApplyWindowInsetsListener {
    private final boolean topEdge;

    public PaddingInsetsListener(boolean topEdge) {
        this.topEdge = topEdge;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(v, "v");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(insets, "insets");
        if (this.topEdge) {
            ViewCompatKt.setPaddingTopCompat(v, insets.getSystemWindowInsetTop());
        } else {
            ViewCompatKt.setPaddingBottomCompat(v, insets.getSystemWindowInsetBottom());
        }
        // Example: insets of left 0, top 24, right 0, bottom 48 with topEdge true come back as 0,
        // 0, 0, 48; with topEdge false they come back as 0, 24, 0, 0.
        WindowInsetsCompat result = insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), this.topEdge ? 0 : insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), this.topEdge ? insets.getSystemWindowInsetBottom() : 0);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "insets.replaceSystemWind…ndowInsetBottom\n        )");
        return result;
    }
}
