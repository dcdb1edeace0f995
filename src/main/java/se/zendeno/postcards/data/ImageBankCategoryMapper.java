/*
 * Turns one partner category with images into a premade card category. The id becomes an
 * ImageBankCategory key and the name falls back to the id. Each API image becomes a PremadeCard
 * with its code, URLs and a mapped postcard format, in source order.
 */
package se.zendeno.postcards.data;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import se.zendeno.postcards.network.postcardsapi.data.Image;
import se.zendeno.postcards.network.postcardsapi.data.PartnerCategory;

final class ImageBankCategoryMapper extends Lambda<CardCategory.PremadeCardCategory> implements Function1<PartnerCategory, CardCategory.PremadeCardCategory> {
    public static final ImageBankCategoryMapper INSTANCE = new ImageBankCategoryMapper();

    ImageBankCategoryMapper() {
        super(1);
    }

    @Override
    @NotNull
    public final CardCategory.PremadeCardCategory invoke(@NotNull PartnerCategory it) {
        ImageCategory.ImageBankCategory imageCategory = new ImageCategory.ImageBankCategory(it.getCategoryId());
        String name = it.getName();
        // A category with no name and id 12 is named "12".
        if (name == null) {
            name = String.valueOf(it.getCategoryId());
        }

        String iconUri = it.getIconImageUrl();
        Iterable images = it.getImages();
        ArrayList<CardCategory.PremadeCardCategory.PremadeCard> cards = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(images, 10));

        for (Image element : (Iterable<Image>) images) {
            // toPostcardFormat throws for a format it does not map, so one such image stops this
            // category and the whole toImageBankCategories call.
            cards.add(new CardCategory.PremadeCardCategory.PremadeCard(element.getImageCode(), element.getImageUrl(), element.getThumbImageUrl(), PostcardMappingsKt.toPostcardFormat(element.getImageFormat())));
        }

        return new CardCategory.PremadeCardCategory(imageCategory, iconUri, name, cards);
    }
}
