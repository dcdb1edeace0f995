/*
 * Groups a category id, an optional name and icon URL, and the images and frames that belong to
 * it, as read from JSON by Moshi. The images and frames lists must be non-null. The
 * default-argument constructor fills missing lists with empty ones and a missing id with 0. copy
 * and copy$default build new instances through the same null checks. Because equals and hashCode
 * descend into the lists, they compare and hash every Image and Frame held.
 */
package se.zendeno.postcards.network.postcardsapi.data;

import com.squareup.moshi.Json;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PartnerCategory {
    private final int categoryId;
    private final List<Frame> frames;
    private final String iconImageUrl;
    private final List<Image> images;
    /**
     * Nullable, like iconImageUrl. Both are only compared and hashed through null-safe calls.
     */
    private final String name;

    public PartnerCategory(@Json(name = "CategoryId") int categoryId, @Json(name = "Name") String name, @Json(name = "IconImageUrl") String iconImageUrl, @Json(name = "Images") List<Image> images, @Json(name = "Frames") List<Frame> frames) {
        Intrinsics.checkNotNullParameter(images, "images");
        Intrinsics.checkNotNullParameter(frames, "frames");
        this.categoryId = categoryId;
        this.name = name;
        this.iconImageUrl = iconImageUrl;
        this.images = images;
        this.frames = frames;
    }

    public final int getCategoryId() {
        return this.categoryId;
    }

    public final List<Frame> getFrames() {
        return this.frames;
    }

    public final String getIconImageUrl() {
        return this.iconImageUrl;
    }

    public final List<Image> getImages() {
        return this.images;
    }

    public final String getName() {
        return this.name;
    }

    // Default-argument constructor: bits in mask mark the arguments that take their default value
    public PartnerCategory(int categoryId, String name, String iconImageUrl, List images, List frames, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 2 and 4 belong to name and iconImageUrl but have no default here, so those two
        // values pass straight through. For example, mask 25 (1+8+16) keeps name and icon, sets
        // the id to 0 and makes both lists empty.
        this((mask & 1) != 0 ? 0 : categoryId, name, iconImageUrl, (mask & 8) != 0 ? CollectionsKt.emptyList() : images, (mask & 16) != 0 ? CollectionsKt.emptyList() : frames);
    }

    /**
     * Each set bit keeps the current field instead of the argument: 1 is the id, 2 the name, 4 the
     * icon URL, 8 the images and 16 the frames. Mask 30 keeps everything except the id, so only
     * categoryId changes. Kept lists are the same List objects, not copies.
     */
    public static PartnerCategory copy$default(PartnerCategory partnerCategory, int categoryId, String name, String iconImageUrl, List<Image> images, List<Frame> frames, int mask, Object obj) {
        if ((mask & 1) != 0) {
            categoryId = partnerCategory.categoryId;
        }
        if ((mask & 2) != 0) {
            name = partnerCategory.name;
        }
        if ((mask & 4) != 0) {
            iconImageUrl = partnerCategory.iconImageUrl;
        }
        if ((mask & 8) != 0) {
            images = partnerCategory.images;
        }
        if ((mask & 16) != 0) {
            frames = partnerCategory.frames;
        }
        return partnerCategory.copy(categoryId, name, iconImageUrl, images, frames);
    }

    public final PartnerCategory copy(@Json(name = "CategoryId") int categoryId, @Json(name = "Name") String name, @Json(name = "IconImageUrl") String iconImageUrl, @Json(name = "Images") List<Image> images, @Json(name = "Frames") List<Frame> frames) {
        Intrinsics.checkNotNullParameter(images, "images");
        Intrinsics.checkNotNullParameter(frames, "frames");
        return new PartnerCategory(categoryId, name, iconImageUrl, images, frames);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PartnerCategory)) {
            return false;
        }
        PartnerCategory partnerCategory = (PartnerCategory) obj;
        return this.categoryId == partnerCategory.categoryId && Intrinsics.areEqual(this.name, partnerCategory.name) && Intrinsics.areEqual(this.iconImageUrl, partnerCategory.iconImageUrl) && Intrinsics.areEqual(this.images, partnerCategory.images) && Intrinsics.areEqual(this.frames, partnerCategory.frames);
    }

    /**
     * Cost grows with the number of nested images and frames, because List.hashCode visits each
     * element.
     */
    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.categoryId) * 31;
        result = (result + (this.name != null ? this.name.hashCode() : 0)) * 31;
        result = (result + (this.iconImageUrl != null ? this.iconImageUrl.hashCode() : 0)) * 31;
        result = (result + (this.images != null ? this.images.hashCode() : 0)) * 31;
        return result + (this.frames != null ? this.frames.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PartnerCategory(categoryId=" + this.categoryId + ", name=" + this.name + ", iconImageUrl=" + this.iconImageUrl + ", images=" + this.images + ", frames=" + this.frames + ")";
    }
}
