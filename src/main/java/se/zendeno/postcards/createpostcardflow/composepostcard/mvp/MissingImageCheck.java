/*
 * Decides whether a layout has unfilled slots. It counts the selected images whose slot key is
 * below the layout's slot count and returns MISSING_IMAGE when that count is smaller than the slot
 * count; otherwise it returns an empty Maybe.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.mvp;

import io.reactivex.Maybe;

import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.PostcardLayout;
import se.zendeno.postcards.data.SelectedImageSet;

final class MissingImageCheck<T1, T2, R> implements io.reactivex.functions.BiFunction<PostcardLayout, SelectedImageSet, Maybe<ContinueWarning>> {
    public static final MissingImageCheck INSTANCE = new MissingImageCheck();

    @Override
    public final Maybe<ContinueWarning> apply(PostcardLayout layout, SelectedImageSet images) {
        Intrinsics.checkNotNullParameter(layout, "layout");
        Intrinsics.checkNotNullParameter(images, "images");

        Map<Integer, String> imageMap = images.getImages();

        int imageCount;
        // With no images at all the count is 0, so any layout with at least one slot warns.
        if (imageMap.isEmpty()) {
            imageCount = 0;
        } else {
            int acc = 0;
            Iterator<Map.Entry<Integer, String>> iterator = imageMap.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<Integer, String> entry = iterator.next();
                int slot = ((Number) entry.getKey()).intValue();
                // Each entry adds 1 if its slot falls inside the layout and 0 otherwise; map keys
                // are unique, so no slot is counted twice.
                double valid_slot = slot < layout.getSlotCount() ? (double)1.0F : (double)0.0F;
                int partialCount = acc + (int)valid_slot;
                acc = partialCount;
            }

            imageCount = acc;
        }

        // Example: for a 3-slot layout with images in slots 0, 2 and 5, slot 5 is not counted, 2
        // is less than 3, and MISSING_IMAGE is emitted; images in slots 0, 1 and 2 give 3 and no
        // warning.
        return imageCount < layout.getSlotCount() ? Maybe.just(ContinueWarning.MISSING_IMAGE) : Maybe.empty();
    }
}
