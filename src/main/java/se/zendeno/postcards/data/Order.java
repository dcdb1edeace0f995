/*
 * Immutable order record holding a shopping cart id, a postcard id and the back and front image
 * URLs. It has a private main constructor, a mask-taking constructor for default URLs and copy
 * helpers. Equality compares the ids through ShoppingCartId.of and BackendCardId.of, while
 * hashCode works on the raw strings.
 */
package se.zendeno.postcards.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Order {
    private final String shoppingCartId;
    private final String postcardId;
    private final String backImageUrl;
    private final String frontImageUrl;

    /**
     * Stores all four values as given; other code reaches it through the public mask constructor
     * or copy.
     */
    private Order(String shoppingCartId, String postcardId, String backImageUrl, String frontImageUrl) {
        this.shoppingCartId = shoppingCartId;
        this.postcardId = postcardId;
        this.backImageUrl = backImageUrl;
        this.frontImageUrl = frontImageUrl;
    }

    public final String getBackImageUrl() {
        return this.backImageUrl;
    }

    public final String getFrontImageUrl() {
        return this.frontImageUrl;
    }

    public final String getPostcardId() {
        return this.postcardId;
    }

    public final String getShoppingCartId() {
        return this.shoppingCartId;
    }

    // Bits 4 and 8 of the mask leave the back and front image URLs null.
    public Order(String shoppingCartId, String postcardId, String backImageUrl, String frontImageUrl, int mask, DefaultConstructorMarker marker) {
        this(shoppingCartId, postcardId, (mask & 4) != 0 ? null : backImageUrl, (mask & 8) != 0 ? null : frontImageUrl);
    }

    /**
     * Each set bit keeps the order's own value instead of the argument: bit 1 keeps the cart id, 2
     * the postcard id, 4 the back URL and 8 the front URL. For example, mask 3 keeps both ids and
     * takes the two URLs passed in. The marker argument is not read.
     */
    public static Order copyDefault(Order order, String shoppingCartId, String postcardId, String backImageUrl, String frontImageUrl, int mask, Object marker) {
        if ((mask & 1) != 0) {
            shoppingCartId = order.shoppingCartId;
        }
        if ((mask & 2) != 0) {
            postcardId = order.postcardId;
        }
        if ((mask & 4) != 0) {
            backImageUrl = order.backImageUrl;
        }
        if ((mask & 8) != 0) {
            frontImageUrl = order.frontImageUrl;
        }
        return order.copy(shoppingCartId, postcardId, backImageUrl, frontImageUrl);
    }

    /**
     * Builds a new Order from exactly these four values, so no field of this order carries over.
     */
    public final Order copy(String shoppingCartId, String postcardId, String backImageUrl, String frontImageUrl) {
        return new Order(shoppingCartId, postcardId, backImageUrl, frontImageUrl);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Order)) {
            return false;
        }
        Order order = (Order) other;
        // The two ids are compared after passing through ShoppingCartId.of and BackendCardId.of,
        // and the URLs are compared as plain strings; all four must match.
        return Intrinsics.areEqual(ShoppingCartId.of(this.shoppingCartId), ShoppingCartId.of(order.shoppingCartId))
                && Intrinsics.areEqual(BackendCardId.of(this.postcardId), BackendCardId.of(order.postcardId))
                && Intrinsics.areEqual(this.backImageUrl, order.backImageUrl)
                && Intrinsics.areEqual(this.frontImageUrl, order.frontImageUrl);
    }

    @Override
    public int hashCode() {
        // Folds the four raw strings in field order, multiplying the running value by 31 before
        // each next field and counting a null as 0.
        String cartId = this.shoppingCartId;
        int hashCode = (cartId != null ? cartId.hashCode() : 0) * 31;
        String cardId = this.postcardId;
        hashCode = (hashCode + (cardId != null ? cardId.hashCode() : 0)) * 31;
        String backUrl = this.backImageUrl;
        hashCode = (hashCode + (backUrl != null ? backUrl.hashCode() : 0)) * 31;
        String frontUrl = this.frontImageUrl;
        return hashCode + (frontUrl != null ? frontUrl.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The ids are rendered through ShoppingCartId.describe and BackendCardId.toStringImpl, and
        // the URLs are appended as they are.
        StringBuilder sb = new StringBuilder();
        sb.append("Order(shoppingCartId=");
        sb.append(ShoppingCartId.describe(this.shoppingCartId));
        sb.append(", postcardId=");
        sb.append(BackendCardId.toStringImpl(this.postcardId));
        sb.append(", backImageUrl=");
        sb.append(this.backImageUrl);
        sb.append(", frontImageUrl=");
        sb.append(this.frontImageUrl);
        sb.append(")");
        return sb.toString();
    }
}
