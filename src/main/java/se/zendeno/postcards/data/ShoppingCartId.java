/*
 * Wraps a shopping-cart id string; static helpers on the raw string hold the equality, hashing and
 * string logic that the instance methods call.
 */
package se.zendeno.postcards.data;

import kotlin.jvm.internal.Intrinsics;

/*
 * Wraps the id of a shopping cart. All you can currently do with the ID
 * is construct it.
 */
public final class ShoppingCartId {
    private final String value;

    private ShoppingCartId(String id) {
        this.value = id;
    }

    public static String describe(String id) {
        return "ShoppingCartId(id=" + id + ')';
    }

    public static int hashValue(String id) {
        if (id != null) {
            return id.hashCode();
        }
        return 0;
    }

    public static String identity(String value) {
        return value;
    }

    public static final ShoppingCartId of(String value) {
        return new ShoppingCartId(value);
    }

    public static boolean equalsValue(String id, Object other) {
        // Returns false for a bare String, even one equal to id; only another ShoppingCartId with
        // an equal value, or with both values null, matches.
        return other instanceof ShoppingCartId && Intrinsics.areEqual(id, ((ShoppingCartId) other).getValue());
    }

    @Override
    public boolean equals(Object other) {
        return equalsValue(this.value, other);
    }

    @Override
    public int hashCode() {
        return hashValue(this.value);
    }

    @Override
    public String toString() {
        // A value of "abc" prints as ShoppingCartId(id=abc).
        return describe(this.value);
    }

    public final String getValue() {
        return this.value;
    }
}
