/*
 * Immutable Moshi-mapped record of a frame's code, image URL and optional thumbnail icon URL. The
 * constructor and copy both reject a null imageCode or imageUrl, while thumbIconUrl may be null.
 * equals, hashCode and toString cover all three fields.
 */
package se.zendeno.postcards.network.postcardsapi.data;

import com.squareup.moshi.Json;
import kotlin.jvm.internal.Intrinsics;

public final class Frame {
    private final String imageCode;
    private final String imageUrl;
    private final String thumbIconUrl;

    /**
     * The JSON key for imageCode is Code, not ImageCode, so the field can be renamed without
     * changing the wire format as long as the annotation stays.
     */
    public Frame(@Json(name = "Code") String imageCode, @Json(name = "ImageUrl") String imageUrl, @Json(name = "ThumbIconUrl") String thumbIconUrl) {
        Intrinsics.checkNotNullParameter(imageCode, "imageCode");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        this.imageCode = imageCode;
        this.imageUrl = imageUrl;
        this.thumbIconUrl = thumbIconUrl;
    }

    public final String getImageCode() {
        return this.imageCode;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getThumbIconUrl() {
        return this.thumbIconUrl;
    }

    public final Frame copy(@Json(name = "Code") String imageCode, @Json(name = "ImageUrl") String imageUrl, @Json(name = "ThumbIconUrl") String thumbIconUrl) {
        Intrinsics.checkNotNullParameter(imageCode, "imageCode");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        return new Frame(imageCode, imageUrl, thumbIconUrl);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Frame)) {
            return false;
        }
        Frame frame = (Frame) obj;
        return Intrinsics.areEqual(this.imageCode, frame.imageCode) && Intrinsics.areEqual(this.imageUrl, frame.imageUrl) && Intrinsics.areEqual(this.thumbIconUrl, frame.thumbIconUrl);
    }

    /**
     * For fields a, b and c the result is (h(a)*31 + h(b))*31 + h(c), with 0 standing in for a
     * null thumbIconUrl.
     */
    @Override
    public int hashCode() {
        int result = (this.imageCode != null ? this.imageCode.hashCode() : 0) * 31;
        result = (result + (this.imageUrl != null ? this.imageUrl.hashCode() : 0)) * 31;
        return result + (this.thumbIconUrl != null ? this.thumbIconUrl.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Frame(imageCode=" + this.imageCode + ", imageUrl=" + this.imageUrl + ", thumbIconUrl=" + this.thumbIconUrl + ")";
    }
}
