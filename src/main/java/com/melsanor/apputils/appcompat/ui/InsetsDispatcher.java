/*
 * Window-insets listener that passes the full, unmodified insets to every direct child of a
 * ViewGroup and then reports the system window insets as consumed. Each child receives the
 * original insets, not whatever an earlier sibling left over, so every sibling can pad for the
 * same system bars. The single shared instance holds no state.
 */
package com.melsanor.apputils.appcompat.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.WindowInsetsCompat;

public final class InsetsDispatcher implements androidx.core.view.OnApplyWindowInsetsListener {
    public static final InsetsDispatcher instance = new InsetsDispatcher();

    private InsetsDispatcher() {
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(v, "v");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(insets, "insets");
        // For a view that is not a ViewGroup, nothing is dispatched; the insets are only consumed.
        ViewGroup view = (ViewGroup) (!(v instanceof ViewGroup) ? null : v);
        if (view != null) {
            int childCount = view.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View childAt = view.getChildAt(index);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(childAt, "getChildAt(index)");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(androidx.core.view.ViewCompat.dispatchApplyWindowInsets(childAt, insets), "ViewCompat.dispatchApply…nsets(this, windowInsets)");
            }
        }
        WindowInsetsCompat consumed = insets.consumeSystemWindowInsets();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(consumed, "insets.consumeSystemWindowInsets()");
        return consumed;
    }
}
