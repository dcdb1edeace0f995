/*
 * Base for activity view properties. getValue and clear forward to ViewPropertyDefaults, and as a
 * lifecycle observer it passes the resolved view to the optional callback when the owner reaches
 * CREATED.
 */
package com.melsanor.apputils.appcompat.ui;

import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

abstract class ActivityFindViewProperty<T extends View> implements ViewProperty<T>, DefaultLifecycleObserver {
    private final Function1<T, Unit> callback;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ActivityFindViewProperty(Function1<? super T, Unit> callback) {
        // The double cast only changes the generic type, and the callback is invoked only with
        // values from resolveView.
        this.callback = (Function1<T, Unit>) (Function1) callback;
    }

    @Override
    public T getValue(Object thisRef, KProperty<?> property) {
        return ViewProperty.ViewPropertyDefaults.getValue(this, thisRef, property);
    }

    @Override
    public void clear() {
        ViewProperty.ViewPropertyDefaults.clearValue(this);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        Function1<T, Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke(resolveView());
        }
    }
}
