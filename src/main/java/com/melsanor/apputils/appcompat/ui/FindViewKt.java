/*
 * Builds lazy properties that find a view by id under a given root view when the property is read.
 * A non-null observer selects a caching variant, which keeps the found view until clear is called
 * and notifies the observer on each fresh lookup. A null observer selects a variant that calls
 * findViewById on every read. Both variants report through MainThread's executor when they are
 * read off the main thread.
 */
package com.melsanor.apputils.appcompat.ui;

import android.view.View;

import com.melsanor.apputils.common.concurrent.MainThread;
import com.melsanor.apputils.common.concurrent.MainThreadChecksKt;

public final class FindViewKt {
    /**
     * Bit 2 of the mask means the observer was left out, so the no-op observer is used, which
     * selects the caching variant.
     */
    public static /* synthetic */ ViewProperty findView$default(View view, int viewId, PropertyAccessObserver propertyAccessObserver, int mask, Object obj) {
        if ((mask & 2) != 0) {
            propertyAccessObserver = PropertyAccessObserver.NoOpPropertyAccessObserver.instance;
        }
        return findView(view, viewId, propertyAccessObserver);
    }

    public static final <T extends View> ViewProperty<T> findView(final View receiver$0, final int viewId, final PropertyAccessObserver propertyAccessObservers) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver$0, "$this$findView");
        if (propertyAccessObservers != null) {
            return new ViewProperty<T>() {
                // Unit marks "not looked up yet", so a null lookup result is also cached and is
                // not searched for again until clear is called.
                private Object cachedView = kotlin.Unit.INSTANCE;

                @Override // com.melsanor.apputils.appcompat.ui.ViewProperty, kotlin.y.a
                public T getValue(Object thisRef, kotlin.reflect.KProperty<?> property) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(thisRef, "thisRef");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(property, "property");
                    return ViewProperty.ViewPropertyDefaults.getValue(this, thisRef, property);
                }

                @Override // com.melsanor.apputils.appcompat.ui.ViewProperty
                public void clear() {
                    this.cachedView = kotlin.Unit.INSTANCE;
                }

                @Override // com.melsanor.apputils.appcompat.ui.ViewProperty
                public T resolveView() {
                    if (!MainThreadChecksKt.isMainThread()) {
                        MainThread.getExecutor().fail("You should only access views on the main thread");
                    }
                    Object obj = this.cachedView;
                    if (obj != kotlin.Unit.INSTANCE) {
                        return (T) obj;
                    }
                    View view = receiver$0.findViewById(viewId);
                    // The observer runs before the result is stored, so reading this property from
                    // inside the observer searches the view tree again.
                    propertyAccessObservers.onPropertyAccess(this);
                    this.cachedView = view;
                    return (T) view;
                }
            };
        }
        return new ViewProperty<T>() {

            @Override // com.melsanor.apputils.appcompat.ui.ViewProperty, kotlin.y.a
            public T getValue(Object thisRef, kotlin.reflect.KProperty<?> property) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(thisRef, "thisRef");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(property, "property");
                return (T) ViewProperty.ViewPropertyDefaults.getValue(this, thisRef, property);
            }

            @Override // com.melsanor.apputils.appcompat.ui.ViewProperty
            public void clear() {
                // The default clearValue does nothing, since this variant keeps no cache.
                ViewProperty.ViewPropertyDefaults.clearValue(this);
            }

            @Override // com.melsanor.apputils.appcompat.ui.ViewProperty
            public T resolveView() {
                if (!MainThreadChecksKt.isMainThread()) {
                    MainThread.getExecutor().fail("You should only access views on the main thread");
                }
                // Because nothing is cached, a view added or replaced later is found on the next
                // read.
                return (T) receiver$0.findViewById(viewId);
            }
        };
    }
}
