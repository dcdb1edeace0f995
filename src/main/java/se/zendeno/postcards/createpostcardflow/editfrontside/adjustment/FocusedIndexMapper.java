/*
 * Maps a SpecificTransform to its focused index as an Integer. Through its shared INSTANCE it
 * feeds the model's focused-index stream, where a negative value means no focus.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.adjustment;

import io.reactivex.functions.Function;

import se.zendeno.postcards.createpostcardflow.editfrontside.adjustment.EditFrontSideModelImpl.SpecificTransform;

final class FocusedIndexMapper<T, R> implements Function<SpecificTransform, Integer> {

    public static final FocusedIndexMapper INSTANCE = new FocusedIndexMapper();

    FocusedIndexMapper() {
    }

    public final Integer apply(SpecificTransform it) {
        return it.focusedIndex();
    }
}
