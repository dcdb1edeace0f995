/*
 * Immutable value object for one card in a checkout's item list: its format as a string, a list of
 * Receiver values, front and back image URLs and a card id, each under a lowercase camel-case JSON
 * key. The constructor and copy reject nulls, so all five fields are non-null once built. equals,
 * hashCode and toString use all five fields in declaration order, and any new field must be added
 * to each of them and to copy.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.Json;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CartItem {
    /**
     * format is a String here, unlike the int format on AddItemToCartRequest, so the two cannot be
     * compared or assigned directly.
     */
    private final String format;
    /**
     * The receivers list is stored by reference; changes made through the caller's list are seen
     * by equals and hashCode.
     */
    private final List<Receiver> receivers;
    private final String frontImageUrl;
    private final String backImageUrl;
    private final String cardId;

    public CartItem(@Json(name = "format") String format,
                    @Json(name = "receivers") List<Receiver> receivers,
                    @Json(name = "frontImageUrl") String frontImageUrl,
                    @Json(name = "backImageUrl") String backImageUrl,
                    @Json(name = "cardId") String cardId) {
        // Each of the five reference arguments is checked before assignment; the first null one
        // throws, naming that parameter, and no instance is created.
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(receivers, "receivers");
        Intrinsics.checkNotNullParameter(frontImageUrl, "frontImageUrl");
        Intrinsics.checkNotNullParameter(backImageUrl, "backImageUrl");
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        this.format = format;
        this.receivers = receivers;
        this.frontImageUrl = frontImageUrl;
        this.backImageUrl = backImageUrl;
        this.cardId = cardId;
    }

    public final String getBackImageUrl() {
        return backImageUrl;
    }

    public final String getCardId() {
        return cardId;
    }

    public final String getFormat() {
        return format;
    }

    public final String getFrontImageUrl() {
        return frontImageUrl;
    }

    public final List<Receiver> getReceivers() {
        return receivers;
    }

    /**
     * copy needs every value passed in; it repeats the null checks and returns a new CartItem
     * without reading this instance.
     */
    public final CartItem copy(@Json(name = "format") String format,
                               @Json(name = "receivers") List<Receiver> receivers,
                               @Json(name = "frontImageUrl") String frontImageUrl,
                               @Json(name = "backImageUrl") String backImageUrl,
                               @Json(name = "cardId") String cardId) {
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(receivers, "receivers");
        Intrinsics.checkNotNullParameter(frontImageUrl, "frontImageUrl");
        Intrinsics.checkNotNullParameter(backImageUrl, "backImageUrl");
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        CartItem cartItem = new CartItem(format, receivers, frontImageUrl, backImageUrl, cardId);
        return cartItem;
    }

    @Override
    public boolean equals(Object object) {
        // Identity short-circuits to true; null or a different type fails instanceof, otherwise
        // all five fields must match by null-safe equals.
        if (this != object) {
            if (object instanceof CartItem) {
                CartItem cartItem = (CartItem) object;
                if (Intrinsics.areEqual(this.format, cartItem.format) && Intrinsics.areEqual(this.receivers, cartItem.receivers) && Intrinsics.areEqual(this.frontImageUrl, cartItem.frontImageUrl) && Intrinsics.areEqual(this.backImageUrl, cartItem.backImageUrl) && Intrinsics.areEqual(this.cardId, cartItem.cardId)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Uses the same order as equals with a multiplier of 31; for example format hash 1 and
        // receivers hash 2 give (1*31+2)*31 = 1023 before frontImageUrl is added.
        String string = this.format;
        int n10 = string != null ? string.hashCode() : 0;
        int n11 = n10 * 31;
        List<Receiver> list = this.receivers;
        n11 = (n11 + (list != null ? list.hashCode() : 0)) * 31;
        String string2 = this.frontImageUrl;
        n11 = (n11 + (string2 != null ? string2.hashCode() : 0)) * 31;
        String string3 = this.backImageUrl;
        n11 = (n11 + (string3 != null ? string3.hashCode() : 0)) * 31;
        String string4 = this.cardId;
        return n11 + (string4 != null ? string4.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CartItem(format=" + this.format + ", receivers=" + this.receivers + ", frontImageUrl=" + this.frontImageUrl + ", backImageUrl=" + this.backImageUrl + ", cardId=" + this.cardId + ")";
    }
}
