/*
 * Read-only property that holds a Fragment's view binding, kept current by a
 * ViewBindingLifecycleObserver that the constructor registers on the fragment's
 * view-lifecycle-owner LiveData.
 */
package com.melsanor.apputils.appcompat.ui;

import androidx.fragment.app.Fragment;

public final class ViewBindingDelegate<VB> implements kotlin.properties.ReadOnlyProperty<Object, VB> {
    final kotlin.jvm.functions.Function1 binder;
    final Fragment fragment;
    /**
     * Holds the binding result; it is null before the view exists and after the view is destroyed.
     */
    private Object view;
    final int viewId;

    ViewBindingDelegate(Fragment fragment, kotlin.jvm.functions.Function1 binder, int viewId) {
        this.fragment = fragment;
        this.binder = binder;
        this.viewId = viewId;
        fragment.getViewLifecycleOwnerLiveData().observeForever(new ViewBindingLifecycleObserver<>(this));
    }

    public static final /* synthetic */ void setView(ViewBindingDelegate $this, Object obj) {
        $this.view = obj;
    }

    @Override // kotlin.properties.ReadOnlyProperty
    public VB getValue(Object thisRef, kotlin.reflect.KProperty<?> property) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(property, "property");
        VB vb = (VB) this.view;
        if (vb != null) {
            return vb;
        }
        // Reading the property while no binding is held throws instead of returning null.
        throw new IllegalStateException("The Fragment's view is destroyed".toString());
    }
}
