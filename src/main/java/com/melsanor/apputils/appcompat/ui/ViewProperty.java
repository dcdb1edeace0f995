package com.melsanor.apputils.appcompat.ui;

import android.view.View;

/**
 * Read-only property delegate that resolves a view.
 */
public interface ViewProperty<T extends View> extends kotlin.y.a<Object, T> {
    /**
     * Clears any cached view so that it is looked up again the next time the property is read.
     */
    void clear();

    /**
     * Returns the present value of the property for the given [thisRef] object.
     *
     * @param thisRef the object for which the value is requested.
     * @param property the metadata for the property.
     */
    @Override // kotlin.y.a
    T a(Object thisRef, kotlin.b0.h_2<?> property);

    /**
     * Looks up the view this property refers to.
     */
    T resolveView();

    /**
     * Default bodies for ViewProperty implementations; clearValue does nothing because there is no
     * cache to clear.
     */
    public static final class ViewPropertyDefaults {
        public static <T extends View> void clearValue(ViewProperty<? extends T> $this) {
        }

        public static <T extends View> T getValue(ViewProperty<? extends T> $this, Object thisRef, kotlin.b0.h_2<?> property) {
            kotlin.jvm.c.l.f(thisRef, "thisRef");
            kotlin.jvm.c.l.f(property, "property");
            // Every read looks the view up again through resolveView, with no caching here.
            return $this.resolveView();
        }
    }
}
