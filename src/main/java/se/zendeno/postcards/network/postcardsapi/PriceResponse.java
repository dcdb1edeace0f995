/*
 * Describes the pricing of one postcard format: its name and numeric id, whether a prepaid code
 * may be used for it, and a list of quantity and unit-price tiers. The nested Price pairs a
 * quantity with a BigDecimal unit price. Both types annotate their constructor parameters with
 * capitalized JSON keys. They reject null for the format name, the price list and each unit price.
 * Both compare, hash and print field by field.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.Json;
import java.math.BigDecimal;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PriceResponse {

    /**
     * Read from the key PostCardFormat, while the display name comes from PostCardFormatName.
     */
    private final int formatId;

    private final String formatName;

    private final List<Price> prices;

    /**
     * Read from the key ValidForPreboughtCode; the field name differs from the key.
     */
    private final boolean validForPrepaidCode;

    public static final class Price {

        /**
         * Kept as BigDecimal so unit prices stay exact. Equality uses BigDecimal.equals, which
         * also compares scale, so a price of 1.0 does not equal one of 1.00.
         */
        private final BigDecimal price;

        /**
         * Plain int taken from the key Qty, with no range check.
         */
        private final int quantity;

        /**
         * Parameter order is quantity first, then the unit price, the only argument checked for
         * null.
         */
        public Price(@Json(name = "Qty") int quantity, @Json(name = "UnitPrice") BigDecimal price) {
            Intrinsics.checkNotNullParameter(price, "price");
            this.quantity = quantity;
            this.price = price;
        }

        public final Price copy(@Json(name = "Qty") int quantity, @Json(name = "UnitPrice") BigDecimal price) {
            Intrinsics.checkNotNullParameter(price, "price");
            return new Price(quantity, price);
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Price) {
                    Price price = (Price) other;
                    // Checks quantity first, then the unit price through BigDecimal.equals. A
                    // mismatch in either returns false.
                    if (this.quantity != price.quantity || !Intrinsics.areEqual(this.price, price.price)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        public final BigDecimal getPrice() {
            return this.price;
        }

        public final int getQuantity() {
            return this.quantity;
        }

        public int hashCode() {
            // Integer.hashCode returns the value itself, so quantity 10 with price hash p gives
            // 310 + p.
            int hashCode = Integer.hashCode(this.quantity) * 31;
            BigDecimal bigDecimal = this.price;
            return hashCode + (bigDecimal != null ? bigDecimal.hashCode() : 0);
        }

        public String toString() {
            return "Price(quantity=" + this.quantity + ", price=" + this.price + ")";
        }
    }

    /**
     * The order is name, id, prepaid flag, then prices, which differs from the field declaration
     * order; only the name and the list are null-checked.
     */
    public PriceResponse(@Json(name = "PostCardFormatName") String formatName, @Json(name = "PostCardFormat") int formatId, @Json(name = "ValidForPreboughtCode") boolean validForPrepaidCode, @Json(name = "Prices") List<Price> prices) {
        Intrinsics.checkNotNullParameter(formatName, "formatName");
        Intrinsics.checkNotNullParameter(prices, "prices");
        this.formatName = formatName;
        this.formatId = formatId;
        this.validForPrepaidCode = validForPrepaidCode;
        this.prices = prices;
    }

    /**
     * copy takes the same four values in the same order and applies the same two null checks.
     */
    public final PriceResponse copy(@Json(name = "PostCardFormatName") String formatName, @Json(name = "PostCardFormat") int formatId, @Json(name = "ValidForPreboughtCode") boolean validForPrepaidCode, @Json(name = "Prices") List<Price> prices) {
        Intrinsics.checkNotNullParameter(formatName, "formatName");
        Intrinsics.checkNotNullParameter(prices, "prices");
        return new PriceResponse(formatName, formatId, validForPrepaidCode, prices);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PriceResponse) {
                PriceResponse priceResponse = (PriceResponse) other;
                // All four fields must match, and the price lists compare tier by tier in order.
                if (Intrinsics.areEqual(this.formatName, priceResponse.formatName) && this.formatId == priceResponse.formatId && this.validForPrepaidCode == priceResponse.validForPrepaidCode && Intrinsics.areEqual(this.prices, priceResponse.prices)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int getFormatId() {
        return this.formatId;
    }

    public final String getFormatName() {
        return this.formatName;
    }

    public final List<Price> getPrices() {
        return this.prices;
    }

    public final boolean getValidForPrepaidCode() {
        return this.validForPrepaidCode;
    }

    public int hashCode() {
        String str = this.formatName;
        // Folds the name hash and the format id with the 31 multiplier before the boolean is
        // added.
        int hashCode = (((str != null ? str.hashCode() : 0) * 31) + Integer.hashCode(this.formatId)) * 31;
        // The boolean contributes 1 when true and 0 when false. For example, name hash n, id 3,
        // true and list hash l give ((31n + 3) * 31 + 1) * 31 + l.
        int flag = this.validForPrepaidCode ? 1 : 0;
        if (flag != 0) {
            flag = 1;
        }
        int combined = (hashCode + flag) * 31;
        List<Price> list = this.prices;
        return combined + (list != null ? list.hashCode() : 0);
    }

    public String toString() {
        return "PriceResponse(formatName=" + this.formatName + ", formatId=" + this.formatId + ", validForPrepaidCode=" + this.validForPrepaidCode + ", prices=" + this.prices + ")";
    }
}
