/*
 * Decides whether a layout's images are too low in resolution. It looks up the image transforms
 * stored for the layout's key and returns IMAGE_TOO_LOW_RES if any transform in a slot below the
 * layout's slot count has a frame area at or below the threshold; otherwise it returns an empty
 * Maybe.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.mvp;

import io.reactivex.Maybe;

import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.ImageTransform;
import se.zendeno.postcards.data.PostcardLayout;
import se.zendeno.postcards.data.SelectedImageSet;

final class LowResImageCheck<T1, T2, R> implements io.reactivex.functions.BiFunction<PostcardLayout, SelectedImageSet, Maybe<ContinueWarning>> {
    public static final LowResImageCheck INSTANCE = new LowResImageCheck();

    @Override
    public final Maybe<ContinueWarning> apply(PostcardLayout layout, SelectedImageSet images) {
        Intrinsics.checkNotNullParameter(layout, "layout");
        Intrinsics.checkNotNullParameter(images, "images");

        // Transforms are looked up by layout key, so only those saved for the current layout
        // count; a null lookup produces no warning.
        Map<Integer, ImageTransform> transforms = images.getTransforms().getTransformsForLayout(layout.getKey());

        Maybe<ContinueWarning> result;
        if (transforms == null) {
            result = Maybe.empty();
        } else {
            boolean includeWarning = false;

            if (!transforms.isEmpty()) {
                Iterator<Map.Entry<Integer, ImageTransform>> iterator = transforms.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry<Integer, ImageTransform> entry = iterator.next();
                    // Example: in a 2-slot layout, a 900 by 900 frame in slot 1 gives 810000 and
                    // warns, a 1000 by 900 frame gives 900000 and does not, and any transform in
                    // slot 2 or higher is ignored.
                    int slot = ((Number) entry.getKey()).intValue();
                    ImageTransform transform = entry.getValue();
                    // a used slot whose image has at most 810000 pixels
                    if (slot < layout.getSlotCount() && transform.getFrameWidth() * transform.getFrameHeight() <= 810000) {
                        includeWarning = true;
                        // The first match is enough, since only one warning is emitted however
                        // many slots qualify.
                        break;
                    }
                }
            }

            result = includeWarning ? Maybe.just(ContinueWarning.IMAGE_TOO_LOW_RES) : Maybe.empty();
        }

        return result;
    }
}
