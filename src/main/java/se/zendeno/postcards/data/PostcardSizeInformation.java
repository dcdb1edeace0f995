/*
 * Holds one selectable postcard size as a value: identity, name, resource ids, pricing flags,
 * measurements, selection state and format. The display image is chosen by format and the aspect
 * ratio by size name. Two Diffable checks let a list diff compare entries, and equality and hash
 * cover all twelve fields.
 */
package se.zendeno.postcards.data;

import java.math.BigDecimal;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import app.recycler.notify.Diffable;
import se.brarafen.riktigavykort.R;

/**
 * A selectable postcard size together with its price, display resources and format.
 */
public final class PostcardSizeInformation implements Diffable<PostcardSizeInformation> {
    /**
     * Size id; isSameContent compares entries by this alone.
     */
    private final int cardSizeId;
    private final PostcardSizeName postcardSizeName;
    private final int cardSizeNameResource;
    /**
     * Nullable, unlike the name resource.
     */
    private final Integer cardSizeInfoResource;
    private final String currency;
    private final boolean prepaidApplicable;
    private final boolean hasCredits;
    /**
     * BigDecimal.equals counts scale, so prices 2.0 and 2.00 make otherwise equal entries unequal.
     */
    private final BigDecimal price;
    private final String measurements;
    private final boolean selectedCardSize;
    private final PostcardFormat postcardFormat;
    private final boolean shouldShowPreBoughtInfo;

    /**
     * Stores each argument as given, with no validation.
     */
    public PostcardSizeInformation(int cardSizeId, @NotNull PostcardSizeName postcardSizeName, int cardSizeNameResource, Integer cardSizeInfoResource, String currency, boolean prepaidApplicable, boolean hasCredits, BigDecimal price, @NotNull String measurements, boolean selectedCardSize, @NotNull PostcardFormat postcardFormat, boolean shouldShowPreBoughtInfo) {
        this.cardSizeId = cardSizeId;
        this.postcardSizeName = postcardSizeName;
        this.cardSizeNameResource = cardSizeNameResource;
        this.cardSizeInfoResource = cardSizeInfoResource;
        this.currency = currency;
        this.prepaidApplicable = prepaidApplicable;
        this.hasCredits = hasCredits;
        this.price = price;
        this.measurements = measurements;
        this.selectedCardSize = selectedCardSize;
        this.postcardFormat = postcardFormat;
        this.shouldShowPreBoughtInfo = shouldShowPreBoughtInfo;
    }

    public final Integer getCardSizeInfoResource() {
        return cardSizeInfoResource;
    }

    public final int getCardSizeNameResource() {
        return cardSizeNameResource;
    }

    public final String getCurrency() {
        return currency;
    }

    /**
     * The image is picked by format, not by size name: square, landscape and portrait each have
     * their own drawable.
     */
    public final int getCardImageResource() {
        switch(postcardFormat) {
            case SQUARE: {
                return R.drawable.graphics_card_select_size_a5_1;
            }
            case RECTANGULAR_LANDSCAPE: {
                return R.drawable.graphics_card_select_size_a6_landscape;
            }
            case RECTANGULAR_PORTRAIT: {
                return R.drawable.graphics_card_select_size_a6_portrait;
            }
            // Reached only by a format constant not listed above.
            default:
            {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Values by size name: A6 and A51 give 1, A5 gives 1.41 and A4 gives 2.
     */
    public final float getAspectRatio() {
        float aspectRatio = 0;
        switch(postcardSizeName) {
            case A6: {
                aspectRatio = 1;
                break;
            }
            case A5: {
                aspectRatio = 1.41f;
                break;
            }
            case A4: {
                aspectRatio = 2;
                break;
            }
            case A51: {
                aspectRatio = 1;
                break;
            }
            // Reached only by a size name constant not listed above.
            default:
            {
                throw new NoWhenBranchMatchedException();
            }
        }
        return aspectRatio;
    }

    @NotNull
    public final String getMeasurements() {
        return measurements;
    }

    @NotNull
    public final PostcardSizeName getPostcardSizeName() {
        return postcardSizeName;
    }

    public final BigDecimal getPrice() {
        return price;
    }

    public final boolean getSelectedCardSize() {
        return selectedCardSize;
    }

    public final boolean getShouldShowPreBoughtInfo() {
        return shouldShowPreBoughtInfo;
    }

    public final boolean isA5() {
        // True only for A5; A51 is a separate constant and returns false.
        return postcardSizeName == PostcardSizeName.A5;
    }

    @Override
    public boolean isSameItem(@NotNull PostcardSizeInformation other) {
        // Uses full field equality, so a change in price or selection makes the entry count as a
        // different item.
        return equals(other);
    }

    @Override
    public boolean isSameContent(@NotNull PostcardSizeInformation other) {
        // Compares only the id, so entries with the same id count as the same content even when
        // other fields differ.
        return other.cardSizeId == cardSizeId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PostcardSizeInformation) {
                PostcardSizeInformation that = (PostcardSizeInformation)other;
                // Object fields are compared with Intrinsics.areEqual, which treats two nulls as
                // equal; ints and booleans are compared with ==.
                if (this.cardSizeId == that.cardSizeId && Intrinsics.areEqual(this.postcardSizeName, that.postcardSizeName) && this.cardSizeNameResource == that.cardSizeNameResource && Intrinsics.areEqual(this.cardSizeInfoResource, that.cardSizeInfoResource) && Intrinsics.areEqual(this.currency, that.currency) && this.prepaidApplicable == that.prepaidApplicable && this.hasCredits == that.hasCredits && Intrinsics.areEqual(this.price, that.price) && Intrinsics.areEqual(this.measurements, that.measurements) && this.selectedCardSize == that.selectedCardSize && Intrinsics.areEqual(this.postcardFormat, that.postcardFormat) && this.shouldShowPreBoughtInfo == that.shouldShowPreBoughtInfo) {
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
        // Hash with a multiplier of 31 over the same twelve fields as equals; null objects add 0,
        // and booleans add 1 or 0.
        int result = Integer.hashCode(this.cardSizeId) * 31;
        result = ((result + (this.postcardSizeName != null ? this.postcardSizeName.hashCode() : 0)) * 31 + Integer.hashCode(this.cardSizeNameResource)) * 31;
        result = (result + (this.cardSizeInfoResource != null ? this.cardSizeInfoResource.hashCode() : 0)) * 31;
        result = (result + (this.currency != null ? this.currency.hashCode() : 0)) * 31;
        result = (result + (this.prepaidApplicable ? 1 : 0)) * 31;
        result = (result + (this.hasCredits ? 1 : 0)) * 31;
        result = (result + (this.price != null ? this.price.hashCode() : 0)) * 31;
        result = (result + (this.measurements != null ? this.measurements.hashCode() : 0)) * 31;
        result = (result + (this.selectedCardSize ? 1 : 0)) * 31;
        result = (result + (this.postcardFormat != null ? this.postcardFormat.hashCode() : 0)) * 31;
        return result + (this.shouldShowPreBoughtInfo ? 1 : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "PostcardSizeInformation(cardSizeId=" + this.cardSizeId + ", postcardSizeName=" + this.postcardSizeName + ", cardSizeNameResource=" + this.cardSizeNameResource + ", cardSizeInfoResource=" + this.cardSizeInfoResource + ", currency=" + this.currency + ", prepaidApplicable=" + this.prepaidApplicable + ", hasCredits=" + this.hasCredits + ", price=" + this.price + ", measurements=" + this.measurements + ", selectedCardSize=" + this.selectedCardSize + ", postcardFormat=" + this.postcardFormat + ", shouldShowPreBoughtInfo=" + this.shouldShowPreBoughtInfo + ")";
    }

}
