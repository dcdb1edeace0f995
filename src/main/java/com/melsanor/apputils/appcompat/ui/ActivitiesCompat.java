/*
 * Builds ViewProperty objects that look up a view by id in a FragmentActivity on demand. With a
 * cache observer, the first lookup is stored and reported to the observer, which may later call
 * clear() to force a new lookup. Without one, every access calls findViewById. A non-null callback
 * registers the property on the activity lifecycle so it receives the view on create.
 */
package com.melsanor.apputils.appcompat.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.melsanor.apputils.common.concurrent.MainThread;
import com.melsanor.apputils.common.concurrent.MainThreadChecksKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActivitiesCompat {
    public static final <T extends View> ViewProperty<T> findView(FragmentActivity activity, int id,
            PropertyAccessObserver cache, Function1<? super T, Unit> callback) {
        ActivityFindViewProperty<T> property;
        if (cache != null) {
            property = new ActivityFindViewProperty<T>(callback) {
                // Unit marks a view that hasn't been looked up yet
                private Object value = Unit.INSTANCE;

                @Override
                public void clear() {
                    value = Unit.INSTANCE;
                }

                @SuppressWarnings("unchecked")
                @Override
                public T resolveView() {
                    if (!MainThreadChecksKt.isMainThread()) {
                        MainThread.getExecutor().fail("You should only access views on the main thread");
                    }
                    Object result = value;
                    // The check compares against the sentinel rather than null, so a lookup that
                    // found no view is cached as null and not repeated.
                    if (result != Unit.INSTANCE) {
                        return (T) result;
                    }
                    // Cache the view if possible
                    View view = activity.findViewById(id);
                    // Reporting the property lets the observer clear it later, which resets value
                    // to the sentinel.
                    cache.onPropertyAccess(this);
                    value = view;
                    return (T) view;
                }
            };
        } else {
            property = new ActivityFindViewProperty<T>(callback) {
                @Override
                public T resolveView() {
                    if (!MainThreadChecksKt.isMainThread()) {
                        MainThread.getExecutor().fail("You should only access views on the main thread");
                    }
                    return activity.findViewById(id);
                }
            };
        }
        if (callback != null) {
            activity.getLifecycle().addObserver(property);
        }
        return property;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ViewProperty findView$default(FragmentActivity activity, int id, PropertyAccessObserver cache,
            Function1 callback, int mask, Object marker) {
        // Bit 2 of mask swaps in the shared no-op observer, and bit 4 drops the callback. For
        // example, mask 6 gives a caching property with no callback, because the no-op observer is
        // non-null.
        return findView(activity, id,
                (mask & 2) != 0 ? PropertyAccessObserver.NoOpPropertyAccessObserver.instance : cache,
                (mask & 4) != 0 ? null : callback);
    }
}
