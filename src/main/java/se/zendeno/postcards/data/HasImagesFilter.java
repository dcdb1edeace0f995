/*
 * Predicate that keeps a partner category only when its image list is non-empty;
 * toImageBankCategories uses it to pick the categories that become premade card categories.
 */
package se.zendeno.postcards.data;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import se.zendeno.postcards.network.postcardsapi.data.PartnerCategory;

final class HasImagesFilter extends Lambda<Boolean> implements Function1<PartnerCategory, Boolean> {
    public static final HasImagesFilter INSTANCE = new HasImagesFilter();

    HasImagesFilter() {
        super(1);
    }

    public final boolean hasImages(@NotNull PartnerCategory it) {
        return !it.getImages().isEmpty();
    }

    @Override
    public Boolean invoke(PartnerCategory it) {
        // Boxes the primitive result so the sequence filter can call it through Function1.
        return hasImages(it);
    }
}
