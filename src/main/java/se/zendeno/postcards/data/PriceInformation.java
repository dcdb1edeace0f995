/*
 * Holds the format id, name, currency, prepaid flag and quantity price list for one postcard
 * format. totalPrice is computed once in the constructor. equals, hashCode and toString cover the
 * five constructor values but not totalPrice, since it is derived from the list.
 */
package se.zendeno.postcards.data;

import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Price options for one postcard format, with the total taken from the first entry of the
 * aggregated price list, the price at the smallest quantity.
 */
public final class PriceInformation {
    private final int formatId;
    private final String formatName;
    private final String currency;
    private final boolean prepaidApplicable;
    private final List<AggregatedPrice> aggregatedPrice;
    /**
     * Fixed at construction from the list's first element; it is not compared, hashed or printed.
     */
    private final BigDecimal totalPrice;

    public PriceInformation(int formatId, String formatName, String currency, boolean prepaidApplicable, List<AggregatedPrice> aggregatedPrice) {
        this.formatId = formatId;
        this.formatName = formatName;
        this.currency = currency;
        this.prepaidApplicable = prepaidApplicable;
        this.aggregatedPrice = aggregatedPrice;
        // The total is the price of the first list element, so the list must be non-empty and
        // already sorted by ascending quantity; an empty list throws here.
        this.totalPrice = CollectionsKt.first(aggregatedPrice).getPrice();
    }

    /**
     * Returns the list reference held since construction, in the order the caller supplied it.
     */
    public final List<AggregatedPrice> getAggregatedPrice() {
        return this.aggregatedPrice;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final int getFormatId() {
        return this.formatId;
    }

    public final String getFormatName() {
        return this.formatName;
    }

    public final BigDecimal getTotalPrice() {
        return this.totalPrice;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal at once; otherwise all five constructor fields must match,
        // and the list must be equal element by element.
        if (this != other) {
            if (other instanceof PriceInformation) {
                PriceInformation priceInformation = (PriceInformation) other;
                if (this.formatId == priceInformation.formatId && Intrinsics.areEqual(this.formatName, priceInformation.formatName) && Intrinsics.areEqual(this.currency, priceInformation.currency) && this.prepaidApplicable == priceInformation.prepaidApplicable && Intrinsics.areEqual(this.aggregatedPrice, priceInformation.aggregatedPrice)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hash chain over formatId, name, currency, the prepaid flag as 1 or 0, then the list,
        // multiplying by 31 between fields and counting a null as 0.
        int result = Integer.hashCode(this.formatId) * 31;
        String name = this.formatName;
        int listHash = 0;
        int afterName = (result + (name != null ? name.hashCode() : 0)) * 31;
        String currencyCode = this.currency;
        int afterCurrency = (afterName + (currencyCode != null ? currencyCode.hashCode() : 0)) * 31;
        boolean prepaid = this.prepaidApplicable;
        if (prepaid) {
            prepaid = true;
        }
        int afterPrepaid = (afterCurrency + (prepaid ? 1 : 0)) * 31;
        List<AggregatedPrice> list = this.aggregatedPrice;
        if (list != null) {
            listHash = list.hashCode();
        }
        return afterPrepaid + listHash;
    }

    @Override
    public String toString() {
        // Prints the five constructor values and leaves out totalPrice.
        return "PriceInformation(formatId=" + this.formatId + ", formatName=" + this.formatName + ", currency=" + this.currency + ", prepaidApplicable=" + this.prepaidApplicable + ", aggregatedPrice=" + this.aggregatedPrice + ")";
    }
}
