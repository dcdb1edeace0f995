/*
 * Toolbar helpers: one routes the navigation (up) button to the hosting activity's back handling,
 * and the other inflates a menu and installs a click callback for it.
 */
package com.melsanor.apputils.appcompat.ui;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.melsanor.apputils.common.ui.ContextExtensionsKt;

public final class ToolbarExtKt {
    public static final void handleUpAsBack(final Toolbar receiver$0) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver$0, "$this$handleUpAsBack");
        // This replaces any navigation click listener already set on the toolbar.
        receiver$0.setNavigationOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public final void onClick(View it) {
                Context context = receiver$0.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                Activity activity = ContextExtensionsKt.findActivityOrNull(context);
                // When the toolbar's context leads to no activity, the click does nothing.
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
    }

    public static final void setupMenu(Toolbar receiver$0, int menuId, kotlin.jvm.functions.Function1<? super MenuItem, Boolean> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver$0, "$this$setupMenu");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        // Inflation adds the menu's items to any items the toolbar already holds; the callback
        // returns true for items it handled.
        receiver$0.inflateMenu(menuId);
        receiver$0.setOnMenuItemClickListener(new MenuItemClickAdapter(callback));
    }
}
