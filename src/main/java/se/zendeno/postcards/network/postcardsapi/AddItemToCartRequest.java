/*
 * Immutable value object holding one cart addition: a card id, an int format, a list of Address
 * values, a MessageRect and MetaData, written under capitalized JSON keys such as CardId and
 * Format. The constructor and copy reject null for each of the four reference fields, so a built
 * instance never holds a null reference. equals, hashCode and toString all walk the five fields in
 * declaration order, so a new field has to be added to each of them and to copy.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.Json;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import se.zendeno.postcards.network.postcardsapi.data.Address;
import se.zendeno.postcards.network.postcardsapi.data.MessageRect;
import se.zendeno.postcards.network.postcardsapi.data.MetaData;

public final class AddItemToCartRequest {
    private final String cardId;
    /**
     * format is a plain int with no range check, so any value, including zero or a negative
     * number, is kept and compared with ==.
     */
    private final int format;
    /**
     * The list reference is stored as given and not copied, so later changes made through the
     * caller's reference show up in equals, hashCode and toString here.
     */
    private final List<Address> addresses;
    private final MessageRect messageRect;
    private final MetaData metaData;

    public AddItemToCartRequest(@Json(name = "CardId") String cardId,
                                @Json(name = "Format") int format,
                                @Json(name = "Addresses") List<Address> addresses,
                                @Json(name = "MessageRect") MessageRect messageRect,
                                @Json(name = "MetaData") MetaData metaData) {
        // All null checks run before any field is assigned, so the first null argument throws with
        // its parameter name and no half-built object escapes; format needs no check as a
        // primitive.
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        Intrinsics.checkNotNullParameter(addresses, "addresses");
        Intrinsics.checkNotNullParameter(messageRect, "messageRect");
        Intrinsics.checkNotNullParameter(metaData, "metaData");
        this.cardId = cardId;
        this.format = format;
        this.addresses = addresses;
        this.messageRect = messageRect;
        this.metaData = metaData;
    }

    public final List<Address> getAddresses() {
        return addresses;
    }

    public final int getFormat() {
        return format;
    }

    public final String getCardId() {
        return cardId;
    }

    public final MessageRect getMessageRect() {
        return messageRect;
    }

    public final MetaData getMetaData() {
        return metaData;
    }

    /**
     * copy takes every field explicitly and repeats the constructor's null checks before building
     * a fresh instance, so nothing is taken from this object and it works like a second
     * constructor.
     */
    public final AddItemToCartRequest copy(@Json(name = "CardId") String cardId,
                                           @Json(name = "Format") int format,
                                           @Json(name = "Addresses") List<Address> addresses,
                                           @Json(name = "MessageRect") MessageRect messageRect,
                                           @Json(name = "MetaData") MetaData metaData) {
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        Intrinsics.checkNotNullParameter(addresses, "addresses");
        Intrinsics.checkNotNullParameter(messageRect, "messageRect");
        Intrinsics.checkNotNullParameter(metaData, "metaData");
        AddItemToCartRequest addItemToCartRequest = new AddItemToCartRequest(cardId, format, addresses, messageRect, metaData);
        return addItemToCartRequest;
    }

    @Override
    public boolean equals(Object object) {
        // Identity returns true at once; otherwise null or any other type fails instanceof and
        // returns false, and the fields are compared with null-safe equality, stopping at the
        // first mismatch.
        if (this != object) {
            if (object instanceof AddItemToCartRequest) {
                AddItemToCartRequest addItemToCartRequest = (AddItemToCartRequest) object;
                if (Intrinsics.areEqual(this.cardId, addItemToCartRequest.cardId) && this.format == addItemToCartRequest.format && Intrinsics.areEqual(this.addresses, addItemToCartRequest.addresses) && Intrinsics.areEqual(this.messageRect, addItemToCartRequest.messageRect) && Intrinsics.areEqual(this.metaData, addItemToCartRequest.metaData)) {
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
        // Folds the fields as h = h*31 + fieldHash in the same order equals uses, so equal objects
        // hash equally; for example cardId hash 5 and format 2 give (5*31+2)*31 = 4867 before
        // addresses is added, and a null field would add 0.
        String string = this.cardId;
        int n10 = string != null ? string.hashCode() : 0;
        int n11 = (n10 * 31 + Integer.hashCode(this.format)) * 31;
        List<Address> list = this.addresses;
        n11 = (n11 + (list != null ? list.hashCode() : 0)) * 31;
        MessageRect messageRect = this.messageRect;
        n11 = (n11 + (messageRect != null ? messageRect.hashCode() : 0)) * 31;
        MetaData metaData = this.metaData;
        return n11 + (metaData != null ? metaData.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AddItemToCartRequest(cardId=" + this.cardId + ", cardFormat=" + this.format + ", addresses=" + this.addresses + ", messageRect=" + this.messageRect + ", metaData=" + this.metaData + ")";
    }
}
