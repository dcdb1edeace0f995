/*
 * Runs binder on the fragment's root view, or on the descendant with the delegate's viewId, and
 * writes the result into the delegate through its static setView accessor. A null owner writes
 * null instead.
 */
package com.melsanor.apputils.appcompat.ui;

import android.content.res.Resources;
import android.view.View;

import com.melsanor.apputils.common.ui.ResourcesKt;

/**
 * Binds the Fragment's view when a view lifecycle owner is set and clears the binding when it becomes null.
 */
final class ViewBindingLifecycleObserver<T> implements androidx.lifecycle.Observer<androidx.lifecycle.LifecycleOwner> {
    final ViewBindingDelegate delegate;

    ViewBindingLifecycleObserver(ViewBindingDelegate viewBindingDelegate) {
        this.delegate = viewBindingDelegate;
    }

    @Override
    public final void onChanged(androidx.lifecycle.LifecycleOwner owner) {
        Object value;
        ViewBindingDelegate viewBindingDelegate = this.delegate;
        if (owner == null) {
            value = null;
        } else {
            kotlin.jvm.functions.Function1 binder = viewBindingDelegate.binder;
            // A viewId of -1 selects the root view itself; requireView throws if the fragment has
            // no view at this point.
            View rootView = viewBindingDelegate.viewId == -1 ? viewBindingDelegate.fragment.requireView() : viewBindingDelegate.fragment.requireView().findViewById(viewBindingDelegate.viewId);
            // Example: a viewId missing from the fragment's layout fails here with its formatted
            // resource id, instead of passing null to binder.
            if (rootView == null) {
                Resources resources = viewBindingDelegate.fragment.getResources();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "resources");
                throw new IllegalArgumentException(("No view with id " + ResourcesKt.formatResourceId(resources, viewBindingDelegate.viewId) + " was found in Fragment " + viewBindingDelegate.fragment).toString());
            }
            value = binder.invoke(rootView);
        }
        ViewBindingDelegate.setView(viewBindingDelegate, value);
    }
}
