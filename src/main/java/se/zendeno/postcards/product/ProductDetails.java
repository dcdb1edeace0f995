/*
 * Immutable holder describing one postcard product: id, premade and sent flags, front, back and
 * stamp image URLs, format with a rotation flag, a size-name resource id and measurement text,
 * optional price and currency, recipients, send date, editability and bleed percentage. Equality
 * and hashing cover all sixteen fields. The copy method builds a changed instance, and
 * copy$default lets a caller override a subset of fields by passing a bit mask that names which
 * values to keep from the source.
 */
package se.zendeno.postcards.product;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.Recipient;

public final class ProductDetails {
    private final float bleedPercentage;
    private final String cardMeasurements;
    private final int cardSizeNameResource;
    private final String currency;
    private final Date dateSent;
    private final String frontImageUrl;
    private final String backImageUrl;
    private final String stampUrl;
    private final PostcardFormat format;
    private final boolean rotateByFormat;
    private final boolean isEditable;
    private final boolean isPremade;
    private final boolean isSent;
    /**
     * Held by reference, so a later change to the caller's list shows here and alters equals and
     * hashCode.
     */
    private final List<Recipient> recipients;
    /**
     * Null when no price is given; equals uses BigDecimal.equals, which counts scale, so 1.0 and
     * 1.00 differ.
     */
    private final BigDecimal unitPrice;
    private final UUID uuid;

    /**
     * Throws at once if uuid, stampUrl, format, cardMeasurements or recipients is null. The image
     * URLs, unitPrice, currency and dateSent may be null.
     */
    public ProductDetails(UUID uuid, boolean isPremade, boolean isSent, String frontImageUrl, String backImageUrl, String stampUrl, PostcardFormat format, boolean rotateByFormat, int cardSizeNameResource, String cardMeasurements, BigDecimal unitPrice, String currency, List<Recipient> recipients, Date dateSent, boolean isEditable, float bleedPercentage) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(stampUrl, "stampUrl");
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(cardMeasurements, "cardMeasurements");
        Intrinsics.checkNotNullParameter(recipients, "recipients");
        this.uuid = uuid;
        this.isPremade = isPremade;
        this.isSent = isSent;
        this.frontImageUrl = frontImageUrl;
        this.backImageUrl = backImageUrl;
        this.stampUrl = stampUrl;
        this.format = format;
        this.rotateByFormat = rotateByFormat;
        this.cardSizeNameResource = cardSizeNameResource;
        this.cardMeasurements = cardMeasurements;
        this.unitPrice = unitPrice;
        this.currency = currency;
        this.recipients = recipients;
        this.dateSent = dateSent;
        this.isEditable = isEditable;
        this.bleedPercentage = bleedPercentage;
    }

    public final String getBackImageUrl() {
        return this.backImageUrl;
    }

    public final float getBleedPercentage() {
        return this.bleedPercentage;
    }

    public final String getCardMeasurements() {
        return this.cardMeasurements;
    }

    public final int getCardSizeNameResource() {
        return this.cardSizeNameResource;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final Date getDateSent() {
        return this.dateSent;
    }

    public final PostcardFormat getFormat() {
        return this.format;
    }

    public final String getFrontImageUrl() {
        return this.frontImageUrl;
    }

    public final List<Recipient> getRecipients() {
        return this.recipients;
    }

    public final boolean getRotateByFormat() {
        return this.rotateByFormat;
    }

    public final String getStampUrl() {
        return this.stampUrl;
    }

    public final BigDecimal getUnitPrice() {
        return this.unitPrice;
    }

    public final UUID getUuid() {
        return this.uuid;
    }

    public final boolean isEditable() {
        return this.isEditable;
    }

    public final boolean isPremade() {
        return this.isPremade;
    }

    // Uses the default value for every parameter whose bit is set in mask.
    public ProductDetails(UUID uuid, boolean isPremade, boolean isSent, String frontImageUrl, String backImageUrl, String stampUrl, PostcardFormat format, boolean rotateByFormat, int cardSizeNameResource, String cardMeasurements, BigDecimal unitPrice, String currency, List recipients, Date dateSent, boolean isEditable, float bleedPercentage, int mask, DefaultConstructorMarker marker) {
        // Only five bits act here: 1024 gives a null unitPrice, 2048 a null currency, 8192 a null
        // dateSent, 16384 makes isEditable false and 32768 makes bleedPercentage 0. All other
        // arguments pass through. Example: mask 17408 (1024 + 16384) gives no price and a
        // non-editable product.
        this(uuid, isPremade, isSent, frontImageUrl, backImageUrl, stampUrl, format, rotateByFormat, cardSizeNameResource, cardMeasurements, (mask & 1024) != 0 ? null : unitPrice, (mask & 2048) != 0 ? null : currency, recipients, (mask & 8192) != 0 ? null : dateSent, (mask & 16384) != 0 ? false : isEditable, (mask & 32768) != 0 ? 0.0f : bleedPercentage);
    }

    // Copies the given instance, keeping its value for every parameter whose bit is set in mask.
    public static ProductDetails copy$default(ProductDetails productDetails, UUID uuid, boolean isPremade, boolean isSent, String frontImageUrl, String backImageUrl, String stampUrl, PostcardFormat format, boolean rotateByFormat, int cardSizeNameResource, String cardMeasurements, BigDecimal unitPrice, String currency, List recipients, Date dateSent, boolean isEditable, float bleedPercentage, int mask, Object marker) {
        // The bit with value 1 shifted left by k stands for the k-th parameter counting from 0,
        // from 1 for uuid up to 32768 for bleedPercentage. Example: to change only isEditable,
        // mask 49151 (65535 minus 16384) keeps the other fifteen fields. The marker is ignored,
        // and the result goes through copy, so its null checks still apply.
        return productDetails.copy((mask & 1) != 0 ? productDetails.uuid : uuid, (mask & 2) != 0 ? productDetails.isPremade : isPremade, (mask & 4) != 0 ? productDetails.isSent : isSent,
                (mask & 8) != 0 ? productDetails.frontImageUrl : frontImageUrl, (mask & 16) != 0 ? productDetails.backImageUrl : backImageUrl, (mask & 32) != 0 ? productDetails.stampUrl : stampUrl,
                (mask & 64) != 0 ? productDetails.format : format, (mask & 128) != 0 ? productDetails.rotateByFormat : rotateByFormat, (mask & 256) != 0 ? productDetails.cardSizeNameResource : cardSizeNameResource,
                (mask & 512) != 0 ? productDetails.cardMeasurements : cardMeasurements, (mask & 1024) != 0 ? productDetails.unitPrice : unitPrice, (mask & 2048) != 0 ? productDetails.currency : currency,
                (mask & 4096) != 0 ? productDetails.recipients : recipients, (mask & 8192) != 0 ? productDetails.dateSent : dateSent, (mask & 16384) != 0 ? productDetails.isEditable : isEditable,
                (mask & 32768) != 0 ? productDetails.bleedPercentage : bleedPercentage);
    }

    /**
     * Builds a new instance and leaves this one unchanged; the same five null checks as the
     * constructor run here first, and the constructor then repeats them.
     */
    public final ProductDetails copy(UUID uuid, boolean isPremade, boolean isSent, String frontImageUrl, String backImageUrl, String stampUrl, PostcardFormat format, boolean rotateByFormat, int cardSizeNameResource, String cardMeasurements, BigDecimal unitPrice, String currency, List<Recipient> recipients, Date dateSent, boolean isEditable, float bleedPercentage) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(stampUrl, "stampUrl");
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(cardMeasurements, "cardMeasurements");
        Intrinsics.checkNotNullParameter(recipients, "recipients");
        return new ProductDetails(uuid, isPremade, isSent, frontImageUrl, backImageUrl, stampUrl, format, rotateByFormat, cardSizeNameResource, cardMeasurements, unitPrice, currency, recipients, dateSent, isEditable, bleedPercentage);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ProductDetails) {
                ProductDetails productDetails = (ProductDetails) obj;
                // Fields are compared in declaration order and the check stops at the first
                // mismatch. areEqual treats two nulls as equal, recipients compare by List.equals
                // element by element, and bleedPercentage by Float.compare, so NaN equals NaN.
                if (Intrinsics.areEqual(this.uuid, productDetails.uuid) && this.isPremade == productDetails.isPremade && this.isSent == productDetails.isSent && Intrinsics.areEqual(this.frontImageUrl, productDetails.frontImageUrl) && Intrinsics.areEqual(this.backImageUrl, productDetails.backImageUrl) && Intrinsics.areEqual(this.stampUrl, productDetails.stampUrl) && Intrinsics.areEqual(this.format, productDetails.format) && this.rotateByFormat == productDetails.rotateByFormat && this.cardSizeNameResource == productDetails.cardSizeNameResource && Intrinsics.areEqual(this.cardMeasurements, productDetails.cardMeasurements) && Intrinsics.areEqual(this.unitPrice, productDetails.unitPrice) && Intrinsics.areEqual(this.currency, productDetails.currency) && Intrinsics.areEqual(this.recipients, productDetails.recipients) && Intrinsics.areEqual(this.dateSent, productDetails.dateSent) && this.isEditable == productDetails.isEditable && Float.compare(this.bleedPercentage, productDetails.bleedPercentage) == 0) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        UUID uuid = this.uuid;
        // Each field is folded into a running total multiplied by 31, in equals order; null adds 0
        // and each boolean adds 1 or 0, so objects equal under equals get the same hash. Overflow
        // wraps as int arithmetic.
        int result = (uuid != null ? uuid.hashCode() : 0) * 31;
        result = (result + (this.isPremade ? 1 : 0)) * 31;
        result = (result + (this.isSent ? 1 : 0)) * 31;
        String frontImageUrl = this.frontImageUrl;
        result = (result + (frontImageUrl != null ? frontImageUrl.hashCode() : 0)) * 31;
        String backImageUrl = this.backImageUrl;
        result = (result + (backImageUrl != null ? backImageUrl.hashCode() : 0)) * 31;
        String stampUrl = this.stampUrl;
        result = (result + (stampUrl != null ? stampUrl.hashCode() : 0)) * 31;
        PostcardFormat format = this.format;
        result = (result + (format != null ? format.hashCode() : 0)) * 31;
        // Folds two fields in one step: rotateByFormat, then cardSizeNameResource, whose hash is
        // the int itself.
        result = ((result + (this.rotateByFormat ? 1 : 0)) * 31 + Integer.hashCode(this.cardSizeNameResource)) * 31;
        String cardMeasurements = this.cardMeasurements;
        result = (result + (cardMeasurements != null ? cardMeasurements.hashCode() : 0)) * 31;
        BigDecimal unitPrice = this.unitPrice;
        result = (result + (unitPrice != null ? unitPrice.hashCode() : 0)) * 31;
        String currency = this.currency;
        result = (result + (currency != null ? currency.hashCode() : 0)) * 31;
        List<Recipient> recipients = this.recipients;
        result = (result + (recipients != null ? recipients.hashCode() : 0)) * 31;
        Date dateSent = this.dateSent;
        result = (result + (dateSent != null ? dateSent.hashCode() : 0)) * 31;
        result = (result + (this.isEditable ? 1 : 0)) * 31;
        // Float.hashCode hashes the float's bits, which agrees with the Float.compare test in
        // equals.
        return result + Float.hashCode(this.bleedPercentage);
    }

    @Override
    public String toString() {
        // Prints every field, including recipients through the list's own toString; null fields
        // appear as null.
        return "ProductDetails(uuid=" + this.uuid + ", isPremade=" + this.isPremade + ", isSent=" + this.isSent + ", frontImageUrl=" + this.frontImageUrl + ", backImageUrl=" + this.backImageUrl + ", stampUrl=" + this.stampUrl + ", format=" + this.format + ", rotateByFormat=" + this.rotateByFormat + ", cardSizeNameResource=" + this.cardSizeNameResource + ", cardMeasurements=" + this.cardMeasurements + ", unitPrice=" + this.unitPrice + ", currency=" + this.currency + ", recipients=" + this.recipients + ", dateSent=" + this.dateSent + ", isEditable=" + this.isEditable + ", bleedPercentage=" + this.bleedPercentage + ")";
    }
}
