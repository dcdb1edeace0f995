/*
 * Immutable record of one image: its code, full URL, format, and optional preview and thumbnail
 * URLs, mapped by Moshi from the keys on the constructor. imageCode, imageUrl and imageFormat must
 * be non-null. A format string other than square, landscape or portrait has no matching
 * ApiImageFormat constant. copy rebuilds the object through the constructor with the same checks,
 * and equals, hashCode and toString cover all five fields.
 */
package se.zendeno.postcards.network.postcardsapi.data;

import com.squareup.moshi.Json;
import kotlin.jvm.internal.Intrinsics;

public final class Image {
    private final String imageCode;
    /**
     * Non-null enum. Enum hashCode is identity-based, so hashes of equal Image values can differ
     * between runs of the program.
     */
    private final ApiImageFormat imageFormat;
    private final String imageUrl;
    private final String previewImageUrl;
    private final String thumbImageUrl;

    /**
     * Parameter order differs from field order: imageUrl comes before imageFormat here, so
     * positional calls must follow this signature.
     */
    public Image(@Json(name = "Code") String imageCode, @Json(name = "ImageUrl") String imageUrl, @Json(name = "ImageFormat") ApiImageFormat imageFormat, @Json(name = "PreviewImageUrl") String previewImageUrl, @Json(name = "ThumbImageUrl") String thumbImageUrl) {
        Intrinsics.checkNotNullParameter(imageCode, "imageCode");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(imageFormat, "imageFormat");
        this.imageCode = imageCode;
        this.imageUrl = imageUrl;
        this.imageFormat = imageFormat;
        this.previewImageUrl = previewImageUrl;
        this.thumbImageUrl = thumbImageUrl;
    }

    public final String getImageCode() {
        return this.imageCode;
    }

    public final ApiImageFormat getImageFormat() {
        return this.imageFormat;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getPreviewImageUrl() {
        return this.previewImageUrl;
    }

    public final String getThumbImageUrl() {
        return this.thumbImageUrl;
    }

    public final Image copy(@Json(name = "Code") String imageCode, @Json(name = "ImageUrl") String imageUrl, @Json(name = "ImageFormat") ApiImageFormat imageFormat, @Json(name = "PreviewImageUrl") String previewImageUrl, @Json(name = "ThumbImageUrl") String thumbImageUrl) {
        Intrinsics.checkNotNullParameter(imageCode, "imageCode");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(imageFormat, "imageFormat");
        return new Image(imageCode, imageUrl, imageFormat, previewImageUrl, thumbImageUrl);
    }

    /**
     * Compares all five fields with null-safe equality. Enum values match only when they are the
     * same constant.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Image)) {
            return false;
        }
        Image image = (Image) obj;
        return Intrinsics.areEqual(this.imageCode, image.imageCode) && Intrinsics.areEqual(this.imageUrl, image.imageUrl) && Intrinsics.areEqual(this.imageFormat, image.imageFormat) && Intrinsics.areEqual(this.previewImageUrl, image.previewImageUrl) && Intrinsics.areEqual(this.thumbImageUrl, image.thumbImageUrl);
    }

    @Override
    public int hashCode() {
        int result = (this.imageCode != null ? this.imageCode.hashCode() : 0) * 31;
        result = (result + (this.imageUrl != null ? this.imageUrl.hashCode() : 0)) * 31;
        result = (result + (this.imageFormat != null ? this.imageFormat.hashCode() : 0)) * 31;
        result = (result + (this.previewImageUrl != null ? this.previewImageUrl.hashCode() : 0)) * 31;
        return result + (this.thumbImageUrl != null ? this.thumbImageUrl.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Image(imageCode=" + this.imageCode + ", imageUrl=" + this.imageUrl + ", imageFormat=" + this.imageFormat + ", previewImageUrl=" + this.previewImageUrl + ", thumbImageUrl=" + this.thumbImageUrl + ")";
    }
}
