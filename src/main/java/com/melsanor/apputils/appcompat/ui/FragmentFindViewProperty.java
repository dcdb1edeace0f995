/*
 * Base for fragment view properties that passes the resolved view to an optional callback each
 * time the fragment's view is created. On owner create it registers for the parent
 * FragmentManager's fragment callbacks and, if a view already exists, calls back at once. On
 * destroy it unregisters.
 */
package com.melsanor.apputils.appcompat.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

abstract class FragmentFindViewProperty<T extends View> extends FragmentManager.FragmentLifecycleCallbacks
        implements ViewProperty<T>, DefaultLifecycleObserver {
    private final Fragment fragment;
    private Function1<? super T, Unit> callback;

    public FragmentFindViewProperty(Fragment fragment, Function1<? super T, Unit> callback) {
        super();
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public T getValue(Object thisRef, KProperty<?> property) {
        return ViewProperty.ViewPropertyDefaults.getValue(this, thisRef, property);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        fragment.getParentFragmentManager().unregisterFragmentLifecycleCallbacks(this);
    }

    @Override
    public void clear() {
        ViewProperty.ViewPropertyDefaults.clearValue(this);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // Passing false limits the callbacks to fragments held directly by this manager, not their
        // children.
        fragment.getParentFragmentManager().registerFragmentLifecycleCallbacks(this, false);
        // This covers a view created before the property was observed, since that creation event
        // has already passed.
        if (fragment.getView() != null) {
            Function1<? super T, Unit> callback = this.callback;
            if (callback != null) {
                callback.invoke(resolveView());
            }
        }
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        // The manager reports every fragment it holds, so only this fragment's view creation
        // triggers the callback.
        if (f != fragment) {
            return;
        }
        Function1<? super T, Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke(resolveView());
        }
    }
}
