package com.melsanor.apputils.appcompat.ui;

import android.view.View;

/**
 * Read-only property delegate that resolves a view.
 */
public interface ViewProperty<T extends View> extends kotlin.properties.ReadOnlyProperty<Object, T> {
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
    @Override // kotlin.properties.ReadOnlyProperty
    T getValue(Object thisRef, kotlin.reflect.KProperty<?> property);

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

        public static <T extends View> T getValue(ViewProperty<? extends T> $this, Object thisRef, kotlin.reflect.KProperty<?> property) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(thisRef, "thisRef");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(property, "property");
            // Every read looks the view up again through resolveView, with no caching here.
            return $this.resolveView();
        }
    }
}
