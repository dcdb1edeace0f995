/*
 * Predicate that keeps a SpecificTransform only when it carries a transform. In applyTransform it
 * makes the Maybe empty, so rotation does nothing without a transform.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.adjustment;

import io.reactivex.functions.Predicate;

import se.zendeno.postcards.createpostcardflow.editfrontside.adjustment.EditFrontSideModelImpl.SpecificTransform;

final class HasTransformFilter<T> implements Predicate<SpecificTransform> {

    public static final HasTransformFilter INSTANCE = new HasTransformFilter();

    HasTransformFilter() {
    }

    public final boolean test(SpecificTransform it) {
        return it.transform() != null;
    }
}
