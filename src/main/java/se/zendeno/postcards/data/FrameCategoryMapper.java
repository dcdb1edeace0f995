/*
 * Turns one partner category from the API into a frame category, and toImageBankCategories applies
 * it only to categories that pass HasFramesFilter. The category id becomes an ImageBankCategory
 * key and the icon URL is kept. Each API frame becomes one Frame with its code, image URL and
 * thumbnail URL, in source order.
 */
package se.zendeno.postcards.data;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import se.zendeno.postcards.network.postcardsapi.data.Frame;
import se.zendeno.postcards.network.postcardsapi.data.PartnerCategory;

final class FrameCategoryMapper extends Lambda<CardCategory.FrameCategory> implements Function1<PartnerCategory, CardCategory.FrameCategory> {
    /**
     * One shared instance, passed to the sequence map step in toImageBankCategories.
     */
    public static final FrameCategoryMapper INSTANCE = new FrameCategoryMapper();

    FrameCategoryMapper() {
        super(1);
    }

    @Override
    @NotNull
    public final CardCategory.FrameCategory invoke(@NotNull PartnerCategory it) {
        // ImageBankCategoryMapper builds this key the same way, so a partner category with both
        // images and frames yields equal ImageBankCategory keys in both output lists.
        ImageCategory.ImageBankCategory imageCategory = new ImageCategory.ImageBankCategory(it.getCategoryId());
        String iconUri = it.getIconImageUrl();
        Iterable frames = it.getFrames();
        // The list is presized to the frame count when frames is a Collection, and to 10
        // otherwise.
        ArrayList<CardCategory.FrameCategory.Frame> frameItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(frames, 10));

        for (Frame element : (Iterable<Frame>) frames) {
            String imageCode = element.getImageCode();
            String imageUrl = element.getImageUrl();
            String thumbUrl = element.getThumbIconUrl();
            String thumbIconUrl = null;
            if (thumbUrl != null) {
                thumbIconUrl = thumbUrl;
            }

            // Frames without their own thumbnail show the full image instead
            if (thumbIconUrl == null) {
                thumbIconUrl = element.getImageUrl();
            }

            frameItems.add(new CardCategory.FrameCategory.Frame(imageCode, imageUrl, thumbIconUrl));
        }

        return new CardCategory.FrameCategory(imageCategory, iconUri, frameItems);
    }
}
