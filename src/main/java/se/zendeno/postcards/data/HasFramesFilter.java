/*
 * Predicate that keeps a partner category only when its frame list is non-empty;
 * toImageBankCategories uses it to pick the categories that become frame categories.
 */
package se.zendeno.postcards.data;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import se.zendeno.postcards.network.postcardsapi.data.PartnerCategory;

final class HasFramesFilter extends Lambda<Boolean> implements Function1<PartnerCategory, Boolean> {
    public static final HasFramesFilter INSTANCE = new HasFramesFilter();

    HasFramesFilter() {
        super(1);
    }

    public final boolean hasFrames(@NotNull PartnerCategory it) {
        return !it.getFrames().isEmpty();
    }

    @Override
    public Boolean invoke(PartnerCategory it) {
        // Boxes the primitive result so the sequence filter can call it through Function1.
        return hasFrames(it);
    }
}
