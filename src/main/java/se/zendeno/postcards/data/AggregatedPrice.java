/*
 * Immutable value that pairs an integer quantity with a non-null BigDecimal price, with equals,
 * hashCode and toString based on those two values. Two instances are equal only when both the
 * quantity and the price match.
 */
package se.zendeno.postcards.data;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public final class AggregatedPrice {
    private final int quantity;
    private final BigDecimal price;

    public AggregatedPrice(int quantity, BigDecimal price) {
        Intrinsics.checkNotNullParameter(price, "price");
        this.quantity = quantity;
        this.price = price;
    }

    public final BigDecimal getPrice() {
        return this.price;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    /**
     * Prices are compared with BigDecimal.equals, which also compares scale. With the same
     * quantity, a price of 10.0 and a price of 10.00 are not equal.
     */
    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof AggregatedPrice
                && this.quantity == ((AggregatedPrice) other).quantity
                && Intrinsics.areEqual(this.price, ((AggregatedPrice) other).price));
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.quantity) * 31
                + (this.price != null
                ? this.price.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AggregatedPrice(quantity=" + this.quantity + ", price=" + this.price + ")";
    }
}
