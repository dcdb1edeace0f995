/*
 * Holds a response made of a nullable upload URL read from the lowercase url key, a nullable image
 * URL, and two required ids, cartId and cardId. The constructor and copy throw on a null cartId or
 * cardId. The default-argument constructor can null out the two URLs but never supplies the ids.
 * copy$default merges kept fields with new values and routes the result through copy, so the
 * checks in copy still apply.
 */
package se.zendeno.postcards.network.postcardsapi.data;

import com.squareup.moshi.Json;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PostcardResponse {
    private final String cardId;
    private final String cartId;
    private final String imageUrl;
    private final String uploadUrl;

    /**
     * Parameter order is uploadUrl, imageUrl, cartId, cardId, the reverse of the field
     * declarations. cartId and cardId are both Strings, so swapping them still compiles without
     * warning.
     */
    public PostcardResponse(@Json(name = "url") String uploadUrl, @Json(name = "ImageUrl") String imageUrl, @Json(name = "CartId") String cartId, @Json(name = "CardId") String cardId) {
        Intrinsics.checkNotNullParameter(cartId, "cartId");
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        this.uploadUrl = uploadUrl;
        this.imageUrl = imageUrl;
        this.cartId = cartId;
        this.cardId = cardId;
    }

    /**
     * A set bit keeps the current value: 1 is uploadUrl, 2 imageUrl, 4 cartId and 8 cardId. For
     * example, mask 12 keeps both ids and takes the two URLs from the arguments, which may be
     * null.
     */
    public static PostcardResponse copy$default(PostcardResponse postcardResponse, String uploadUrl, String imageUrl, String cartId, String cardId, int mask, Object obj) {
        if ((mask & 1) != 0) {
            uploadUrl = postcardResponse.uploadUrl;
        }
        if ((mask & 2) != 0) {
            imageUrl = postcardResponse.imageUrl;
        }
        if ((mask & 4) != 0) {
            cartId = postcardResponse.cartId;
        }
        if ((mask & 8) != 0) {
            cardId = postcardResponse.cardId;
        }
        return postcardResponse.copy(uploadUrl, imageUrl, cartId, cardId);
    }

    public final PostcardResponse copy(@Json(name = "url") String uploadUrl, @Json(name = "ImageUrl") String imageUrl, @Json(name = "CartId") String cartId, @Json(name = "CardId") String cardId) {
        Intrinsics.checkNotNullParameter(cartId, "cartId");
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        return new PostcardResponse(uploadUrl, imageUrl, cartId, cardId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PostcardResponse)) {
            return false;
        }
        PostcardResponse postcardResponse = (PostcardResponse) obj;
        return Intrinsics.areEqual(this.uploadUrl, postcardResponse.uploadUrl) && Intrinsics.areEqual(this.imageUrl, postcardResponse.imageUrl) && Intrinsics.areEqual(this.cartId, postcardResponse.cartId) && Intrinsics.areEqual(this.cardId, postcardResponse.cardId);
    }

    public final String getCardId() {
        return this.cardId;
    }

    public final String getCartId() {
        return this.cartId;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getUploadUrl() {
        return this.uploadUrl;
    }

    /**
     * Uses the same four fields as equals, in the order uploadUrl, imageUrl, cartId, cardId. Each
     * is folded as (result + h) * 31, except the last, which is only added.
     */
    @Override
    public int hashCode() {
        int result = (this.uploadUrl != null ? this.uploadUrl.hashCode() : 0) * 31;
        result = (result + (this.imageUrl != null ? this.imageUrl.hashCode() : 0)) * 31;
        result = (result + (this.cartId != null ? this.cartId.hashCode() : 0)) * 31;
        return result + (this.cardId != null ? this.cardId.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PostcardResponse(uploadUrl=" + this.uploadUrl + ", imageUrl=" + this.imageUrl + ", cartId=" + this.cartId + ", cardId=" + this.cardId + ")";
    }

    // Default-argument constructor: bits in mask mark the arguments that take their default value
    public PostcardResponse(String uploadUrl, String imageUrl, String cartId, String cardId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : uploadUrl, (mask & 2) != 0 ? null : imageUrl, cartId, cardId);
    }
}
