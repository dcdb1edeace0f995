/*
 * Holds a cart's postcards and its price as a fixed pair, with equality and hashing based on the
 * products list alone.
 */
package se.zendeno.postcards.data;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Cart {
    private final CartPrice price;
    private final List<CartPostcard> products;

    public Cart(List<CartPostcard> products, CartPrice price) {
        this.products = products;
        this.price = price;
    }

    public final CartPrice getPrice() {
        return this.price;
    }

    public final List<CartPostcard> getProducts() {
        return this.products;
    }

    // Carts are compared by their products only.
    @Override
    public boolean equals(Object o) {
        return o instanceof Cart && Intrinsics.areEqual(this.products, ((Cart) o).products);
    }

    @Override
    public int hashCode() {
        // Uses only products, so carts that differ only in price share a hash; products must be
        // non-null here.
        return this.products.hashCode();
    }

    @Override
    public String toString() {
        return "Cart(products=" + this.products + ", price=" + this.price + ")";
    }
}
