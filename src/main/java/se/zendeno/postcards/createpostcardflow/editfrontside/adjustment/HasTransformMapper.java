/*
 * Maps a SpecificTransform to true when it carries a transform and false otherwise. After
 * distinctUntilChanged, this flag makes the presenter show or hide the controls.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.adjustment;

import io.reactivex.functions.Function;

import se.zendeno.postcards.createpostcardflow.editfrontside.adjustment.EditFrontSideModelImpl.SpecificTransform;

final class HasTransformMapper<T, R> implements Function<SpecificTransform, Boolean> {
    public static final HasTransformMapper INSTANCE = new HasTransformMapper<>();

    HasTransformMapper() {
    }

    public final Boolean apply(SpecificTransform it) {
        return it.transform() != null;
    }
}
