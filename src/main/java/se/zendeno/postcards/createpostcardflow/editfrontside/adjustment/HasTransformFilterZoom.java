/*
 * Predicate that keeps a SpecificTransform only when it carries a transform. setZoom uses it so
 * that zooming does nothing without one.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.adjustment;

import io.reactivex.functions.Predicate;

final class HasTransformFilterZoom<T> implements Predicate<EditFrontSideModelImpl.SpecificTransform> {

    public static final HasTransformFilterZoom INSTANCE = new HasTransformFilterZoom();

    HasTransformFilterZoom() {
    }

    public final boolean test(EditFrontSideModelImpl.SpecificTransform it) {
        return it.transform() != null;
    }
}
