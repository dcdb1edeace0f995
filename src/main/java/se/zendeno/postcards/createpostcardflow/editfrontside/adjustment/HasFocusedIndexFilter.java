/*
 * Predicate that passes only SpecificTransforms whose focused index is zero or more. Through it,
 * the model's view-value stream emits nothing while no image is focused.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.adjustment;

import io.reactivex.functions.Predicate;

import se.zendeno.postcards.createpostcardflow.editfrontside.adjustment.EditFrontSideModelImpl.SpecificTransform;

final class HasFocusedIndexFilter<T> implements Predicate<SpecificTransform> {
    public static final HasFocusedIndexFilter INSTANCE = new HasFocusedIndexFilter();

    HasFocusedIndexFilter() {
    }

    public final boolean test(SpecificTransform it) {
        return it.focusedIndex() >= 0;
    }
}
