/*
 * Creates the ViewBindingDelegate that backs a Fragment view-binding property.
 */
package com.melsanor.apputils.appcompat.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class ViewBindingKt {
    public static /* synthetic */ kotlin.properties.ReadOnlyProperty viewBinding$default(Fragment fragment, kotlin.jvm.functions.Function1 binder, int viewId, int mask, Object obj) {
        if ((mask & 2) != 0) {
            // Bit 2 of the mask means viewId was left out; the value -1 tells the observer to bind
            // the fragment's root view itself.
            viewId = -1;
        }
        return viewBinding(fragment, binder, viewId);
    }

    public static final <VB> kotlin.properties.ReadOnlyProperty<Object, VB> viewBinding(Fragment receiver$0, kotlin.jvm.functions.Function1<? super View, ? extends VB> binder, int viewId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver$0, "$this$viewBinding");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binder, "binder");
        // Creating the delegate registers a LiveData observer, and LiveData requires that
        // registration to happen on the main thread.
        return new ViewBindingDelegate(receiver$0, binder, viewId);
    }
}
