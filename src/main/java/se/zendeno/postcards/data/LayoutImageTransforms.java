/*
 * Keeps per-layout photo placements as a map from layout id to a map from image index to
 * ImageTransform. Lookups return null when either level is missing. Changes are made by building a
 * new instance with withLayoutIdToTransforms rather than by altering this one.
 */
package se.zendeno.postcards.data;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LayoutImageTransforms {
    private final Map<String, Map<Integer, ImageTransform>> layoutIdToTransforms;

    @Nullable
    public final Map<Integer, ImageTransform> getTransformsForLayout(@NotNull String layoutId) {
        return this.layoutIdToTransforms.get(layoutId);
    }

    @Nullable
    public final ImageTransform getTransform(@NotNull String layoutId, int imageIndex) {
        Map<Integer, ImageTransform> transforms = this.layoutIdToTransforms.get(layoutId);
        // Null when the layout is unknown or has no entry for the index, for example index 2 in a
        // layout that holds only index 0.
        return transforms != null ? transforms.get(imageIndex) : null;
    }

    @NotNull
    public final Map<String, Map<Integer, ImageTransform>> getLayoutIdToTransforms() {
        return layoutIdToTransforms;
    }

    @NotNull
    public final LayoutImageTransforms withLayoutIdToTransforms(@NotNull Map<String, ? extends Map<Integer, ImageTransform>> layoutIdToTransforms) {
        // Returns a new instance and leaves this one as it was.
        return new LayoutImageTransforms(layoutIdToTransforms);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LayoutImageTransforms) {
                LayoutImageTransforms that = (LayoutImageTransforms)other;
                if (Intrinsics.areEqual(this.layoutIdToTransforms, that.layoutIdToTransforms)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Map<String, Map<Integer, ImageTransform>> transforms = this.layoutIdToTransforms;
        int hash = 0;
        // A null map hashes to 0.
        if (transforms != null) {
            hash = transforms.hashCode();
        }

        return hash;
    }

    @Override
    @NotNull
    public String toString() {
        return "LayoutImageTransforms(layoutIdToTransforms=" + this.layoutIdToTransforms + ")";
    }

    @SuppressWarnings("unchecked")
    public LayoutImageTransforms(@NotNull Map<String, ? extends Map<Integer, ImageTransform>> layoutIdToTransforms) {
        // Keeps the given map itself, widened by an unchecked cast; no copy is made.
        this.layoutIdToTransforms = (Map<String, Map<Integer, ImageTransform>>) (Map) layoutIdToTransforms;
    }

    @SuppressWarnings("unchecked")
    public LayoutImageTransforms(Map map, int mask, DefaultConstructorMarker marker) {
        // When bit 1 of mask is set, an empty map is used instead of the argument. The no-argument
        // constructor passes 1, so a new instance starts with no layouts.
        this((mask & 1) != 0 ? MapsKt.emptyMap() : map);
    }

    public LayoutImageTransforms() {
        this(null, 1, null);
    }
}
