/*
 * Pairs images, keyed by integer position with string values, with their LayoutImageTransforms.
 * The no-arg constructor goes through the marker constructor to get an empty map and default
 * transforms, and copy$default replaces chosen fields by bitmask. Equality and hashing cover both
 * fields.
 */
package se.zendeno.postcards.data;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The images selected for a postcard, keyed by position, together with their transforms.
 */
public final class SelectedImageSet {
    private final Map<Integer, String> images;
    private final LayoutImageTransforms transforms;

    public SelectedImageSet(Map<Integer, String> images, LayoutImageTransforms transforms) {
        this.images = images;
        this.transforms = transforms;
    }

    public /* synthetic */ SelectedImageSet(Map map, LayoutImageTransforms layoutImageTransforms, int i, DefaultConstructorMarker marker) {
        // Bit 1 substitutes Kotlin's read-only empty map, and bit 2 substitutes a
        // LayoutImageTransforms built through its own defaulting constructor with mask 1.
        this((i & 1) != 0 ? MapsKt.emptyMap() : map, (i & 2) != 0 ? new LayoutImageTransforms(null, 1, null) : layoutImageTransforms);
    }

    public SelectedImageSet() {
        // Mask 3 sets both bits, so the null arguments are ignored and both defaults apply.
        this(null, null, 3, null);
    }

    public final Map<Integer, String> getImages() {
        return this.images;
    }

    public final LayoutImageTransforms getTransforms() {
        return this.transforms;
    }

    public static /* synthetic */ SelectedImageSet copy$default(SelectedImageSet selectedImageSet, Map map, LayoutImageTransforms layoutImageTransforms, int i, Object obj) {
        // A set bit keeps the current field; mask 2 with a new map replaces the images and keeps
        // the transforms.
        return selectedImageSet.copy((i & 1) != 0 ? selectedImageSet.images : map, (i & 2) != 0 ? selectedImageSet.transforms : layoutImageTransforms);
    }

    public final SelectedImageSet copy(Map<Integer, String> images, LayoutImageTransforms transforms) {
        return new SelectedImageSet(images, transforms);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SelectedImageSet) {
                SelectedImageSet other = (SelectedImageSet) o;
                if (Intrinsics.areEqual(this.images, other.images) && Intrinsics.areEqual(this.transforms, other.transforms)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Map<Integer, String> images = this.images;
        // Null fields hash as 0, and the images hash is multiplied by 31 before the transforms
        // hash is added.
        int result = (images != null ? images.hashCode() : 0) * 31;
        LayoutImageTransforms transforms = this.transforms;
        return result + (transforms != null ? transforms.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SelectedImageSet(images=" + this.images + ", transforms=" + this.transforms + ")";
    }
}
