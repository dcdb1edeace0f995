package com.melsanor.apputils.appcompat.ui;

import android.content.res.Resources;
import android.view.View;

import com.melsanor.apputils.common.ui.ResourcesKt;

/**
 * Binds the Fragment's view when a view lifecycle owner is set and clears the binding when it becomes null.
 */
final class ViewBindingLifecycleObserver<T> implements androidx.lifecycle.s<androidx.lifecycle.l> {
    final ViewBindingDelegate delegate;

    ViewBindingLifecycleObserver(ViewBindingDelegate viewBindingDelegate) {
        this.delegate = viewBindingDelegate;
    }

    @Override
    public final void a(androidx.lifecycle.l owner) {
        Object value;
        ViewBindingDelegate viewBindingDelegate = this.delegate;
        if (owner == null) {
            value = null;
        } else {
            kotlin.jvm.b.l binder = viewBindingDelegate.binder;
            // An id of -1 binds the root view itself; any other id is looked up inside the root.
            View rootView = viewBindingDelegate.viewId == -1 ? viewBindingDelegate.fragment.w4() : viewBindingDelegate.fragment.w4().findViewById(viewBindingDelegate.viewId);
            // A missing id fails immediately instead of binding null.
            if (rootView == null) {
                Resources resources = viewBindingDelegate.fragment.Q2();
                kotlin.jvm.c.l.e(resources, "resources");
                throw new IllegalArgumentException(("No view with id " + ResourcesKt.formatResourceId(resources, viewBindingDelegate.viewId) + " was found in Fragment " + viewBindingDelegate.fragment).toString());
            }
            value = binder.o(rootView);
        }
        // A null owner means the view was destroyed, so the binding is cleared.
        ViewBindingDelegate.setView(viewBindingDelegate, value);
    }
}
