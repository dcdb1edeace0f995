/*
 * A target that owns a set of drawables and applies itself to each one; refreshDrawables calls
 * applyDrawable again on every current drawable.
 */
package com.melsanor.apputils.appcompat.ui;

import android.graphics.drawable.Drawable;

import java.util.Iterator;
import java.util.Set;

public interface DrawableTarget {
    Set<Drawable> getDrawables();

    <T extends Drawable> T applyDrawable(T drawable);

    default void refreshDrawables() {
        DefaultImpls.applyToAll(this);
    }

    final class DefaultImpls {
        @SuppressWarnings("rawtypes")
        public static void applyToAll(DrawableTarget target) {
            // The loop iterates a copied list, so applyDrawable may change the set without
            // disturbing it.
            for (Iterator iterator = kotlin.collections.CollectionsKt.toList(target.getDrawables()).iterator(); iterator.hasNext();) {
                Drawable drawable = (Drawable) iterator.next();
                target.applyDrawable(drawable);
            }
        }
    }
}
