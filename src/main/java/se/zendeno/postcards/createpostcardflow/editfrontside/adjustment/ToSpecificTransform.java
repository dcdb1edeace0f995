/*
 * Converts a user-made front state into a SpecificTransform. It holds the selected layout id, the
 * focused index and, only when that index is zero or more, the stored transform for that layout
 * and image.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.adjustment;

import io.reactivex.functions.Function;

import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowKt;
import se.zendeno.postcards.createpostcardflow.FrontCreationState;
import se.zendeno.postcards.createpostcardflow.editfrontside.adjustment.EditFrontSideModelImpl.SpecificTransform;

final class ToSpecificTransform<T, R> implements Function<FrontCreationState.UserMade, SpecificTransform> {
    public static final ToSpecificTransform INSTANCE = new ToSpecificTransform<>();

    ToSpecificTransform() {
    }

    public final SpecificTransform apply(FrontCreationState.UserMade it) {
        // With a negative index no lookup is made and the transform is null. The layout id is
        // taken from the same state in both branches.
        return it.getFocusedImageIndex() >= 0
                ? new SpecificTransform(CreatePostcardFlowKt.selectedLayoutId(it), it.getFocusedImageIndex(), it.getPostcardFront().getSelectedImages().getTransforms().getTransform(CreatePostcardFlowKt.selectedLayoutId(it), it.getFocusedImageIndex()))
                : new SpecificTransform(CreatePostcardFlowKt.selectedLayoutId(it), it.getFocusedImageIndex(), null);
    }
}
