/*
 * Fragment helpers: a main-thread and view-exists check, lazily resolved view properties keyed by
 * id, and a started-state test. Caching properties remember the looked-up view and the root it
 * came from, and they report themselves to a PropertyAccessObserver. That observer is normally a
 * FragmentViewCache, which clears them when the view is destroyed so the next access looks up the
 * new view.
 */
package com.melsanor.apputils.appcompat.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.melsanor.apputils.common.concurrent.MainThread;
import com.melsanor.apputils.common.concurrent.MainThreadChecksKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FragmentExtKt {
    public static final void assertViewAvailable(Fragment fragment) {
        checkViewAvailable(fragment);
    }

    private static final void checkViewAvailable(Fragment fragment) {
        if (!MainThreadChecksKt.isMainThread()) {
            MainThread.getExecutor().fail("You should only access views on the main thread");
        }
        // getView() is null before the view is created and after it is destroyed, so access
        // outside that window throws.
        if (fragment.getView() == null) {
            throw new IllegalStateException("The fragment's view isn't created");
        }
    }

    public static final <T extends View> ViewProperty<T> findView(Fragment fragment, int id,
            PropertyAccessObserver cache, Function1<? super T, Unit> callback) {
        FragmentFindViewProperty<T> property;
        if (cache != null) {
            // A FragmentViewCache tied to another fragment would clear on that fragment's view
            // lifecycle, so it is refused.
            if (cache instanceof FragmentViewCache && ((FragmentViewCache) cache).getFragment() != fragment) {
                throw new IllegalArgumentException("The view cache must belong to the same fragment");
            }
            property = new FragmentFindViewProperty<T>(fragment, callback) {
                private View root;
                // Unit marks a view that hasn't been looked up yet
                private Object value = Unit.INSTANCE;

                @Override
                public void clear() {
                    value = Unit.INSTANCE;
                    root = null;
                }

                @SuppressWarnings("unchecked")
                @Override
                public T resolveView() {
                    FragmentExtKt.assertViewAvailable(fragment);

                    View currentRoot = root;
                    // A different root means the view was recreated while this property still held
                    // a view from the old one.
                    if (currentRoot != null && currentRoot != fragment.getView()) {
                        throw new IllegalStateException(
                                "Inconsistency error, the root view changed without the caching being cleared");
                    }

                    Object result = value;
                    View view;
                    // Cache the view if possible
                    if (result == Unit.INSTANCE) {
                        root = fragment.getView();
                        view = fragment.getView().findViewById(id);
                        value = view;
                        // The report comes after value is set, so an observer that clears at once
                        // leaves the property empty. FragmentViewCache does this once the view
                        // lifecycle is destroyed.
                        cache.onPropertyAccess(this);
                    } else {
                        view = (View) result;
                    }
                    return (T) view;
                }
            };
        } else {
            property = new FragmentFindViewProperty<T>(fragment, callback) {
                @Override
                public T resolveView() {
                    FragmentExtKt.assertViewAvailable(fragment);
                    View view = fragment.getView();
                    return view.findViewById(id);
                }
            };
        }
        if (callback != null) {
            fragment.getLifecycle().addObserver(property);
        }
        return property;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ViewProperty findView$default(Fragment fragment, int id, PropertyAccessObserver cache,
            Function1 callback, int mask, Object marker) {
        // Bit 2 of mask creates a fresh FragmentViewCache for this fragment, and bit 4 drops the
        // callback. For example, mask 2 gives a property cached until the view is destroyed.
        return findView(fragment, id, (mask & 2) != 0 ? new FragmentViewCache(fragment) : cache,
                (mask & 4) != 0 ? null : callback);
    }

    public static final boolean isStarted(Fragment fragment) {
        Lifecycle lifecycle = fragment.getLifecycle();
        // True in STARTED or RESUMED.
        return lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }
}
