package com.melsanor.apputils.appcompat.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class ViewBindingKt {
    /**
     * Bit 2 of the mask marks viewId as omitted, and -1 then means the fragment's root view.
     */
    public static /* synthetic */ kotlin.y.a viewBinding$default(Fragment fragment, kotlin.jvm.b.l binder, int viewId, int mask, Object obj) {
        if ((mask & 2) != 0) {
            viewId = -1;
        }
        return viewBinding(fragment, binder, viewId);
    }

    public static final <VB> kotlin.y.a<Object, VB> viewBinding(Fragment receiver$0, kotlin.jvm.b.l<? super View, ? extends VB> binder, int viewId) {
        kotlin.jvm.c.l.f(receiver$0, "$this$viewBinding");
        kotlin.jvm.c.l.f(binder, "binder");
        return new ViewBindingDelegate(receiver$0, binder, viewId);
    }
}
