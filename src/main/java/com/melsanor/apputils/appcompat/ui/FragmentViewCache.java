/*
 * Collects view properties that cached a lookup and clears them all when the fragment's view
 * lifecycle is destroyed. Each access registers the cache on the current view lifecycle. After the
 * view is recreated, the first access attaches the cache to the new view's lifecycle.
 */
package com.melsanor.apputils.appcompat.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.melsanor.apputils.common.concurrent.MainThreadChecksKt;

import java.util.ArrayList;
import java.util.List;

public final class FragmentViewCache extends PropertyAccessObserver implements DefaultLifecycleObserver {
    /**
     * The first tracked property is kept here and later ones in the lazily created list, so a
     * single property needs no list.
     */
    private ViewProperty<?> currentProperty;
    private List<ViewProperty<?>> pendingProperties;
    private final Fragment fragment;

    public FragmentViewCache(Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    private final Lifecycle getViewLifecycle() {
        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
        return lifecycle;
    }

    @Override
    public void onPropertyAccess(ViewProperty<?> property) {
        MainThreadChecksKt.assertMainThread();
        // A property accessed after the view is destroyed is not tracked. It is cleared at once,
        // so its next access looks the view up again.
        if (getViewLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            property.clear();
            return;
        }

        if (currentProperty == null) {
            currentProperty = property;
        } else {
            List<ViewProperty<?>> pending = pendingProperties;
            if (pending == null) {
                pending = new ArrayList<>();
                pendingProperties = pending;
            }
            pending.add(property);
        }
        // A lifecycle registry keeps one entry per observer, so repeated calls register the cache
        // only once.
        getViewLifecycle().addObserver(this);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        clearCache();
    }

    public void clearCache() {
        getViewLifecycle().removeObserver(this);
        ViewProperty<?> current = currentProperty;
        List<ViewProperty<?>> pending = pendingProperties;
        currentProperty = null;
        pendingProperties = null;

        if (current != null) {
            current.clear();
        }
        if (pending != null) {
            for (ViewProperty<?> property : pending) {
                property.clear();
            }
        }
    }

    public final Fragment getFragment() {
        return fragment;
    }
}
