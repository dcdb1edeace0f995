/*
 * Wraps the list of partner categories returned under the PartnerCategories key, each of which
 * holds its own images and frames. The list is never null: the no-argument constructor supplies an
 * empty list, and the main constructor and copy throw on null.
 */
package se.zendeno.postcards.network.postcardsapi.data;

import com.squareup.moshi.Json;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageBankResponse {
    private final List<PartnerCategory> partnerCategories;

    public ImageBankResponse(@Json(name = "PartnerCategories") List<PartnerCategory> partnerCategories) {
        Intrinsics.checkNotNullParameter(partnerCategories, "partnerCategories");
        this.partnerCategories = partnerCategories;
    }

    public final List<PartnerCategory> getPartnerCategories() {
        return this.partnerCategories;
    }

    // Default-argument constructor: bit 1 of mask selects an empty list
    public ImageBankResponse(List partnerCategories, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : partnerCategories);
    }

    /**
     * Passes mask 1 so the default-argument constructor ignores the null list and substitutes an
     * empty one.
     */
    public ImageBankResponse() {
        this((List) null, 1, (DefaultConstructorMarker) null);
    }

    public final ImageBankResponse copy(@Json(name = "PartnerCategories") List<PartnerCategory> partnerCategories) {
        Intrinsics.checkNotNullParameter(partnerCategories, "partnerCategories");
        return new ImageBankResponse(partnerCategories);
    }

    /**
     * Delegates to List.equals, which compares elements in order using PartnerCategory.equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageBankResponse)) {
            return false;
        }
        return Intrinsics.areEqual(this.partnerCategories, ((ImageBankResponse) obj).partnerCategories);
    }

    /**
     * Returns the list's own hashCode, which keeps it consistent with the list-based equals.
     */
    @Override
    public int hashCode() {
        List<PartnerCategory> list = this.partnerCategories;
        if (list != null) {
            return list.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "ImageBankResponse(partnerCategories=" + this.partnerCategories + ")";
    }
}
