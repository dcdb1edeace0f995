/*
 * Builds an Order from a postcard response, taking the cart id and the card id from it and passing
 * null and a mask for the other arguments.
 */
package se.zendeno.postcards.data;

import kotlin.jvm.internal.Intrinsics;
import se.zendeno.postcards.network.postcardsapi.data.PostcardResponse;

public final class OrderMappingKt {
    public static final Order toOrder(PostcardResponse $this$toOrder) {
        Intrinsics.checkNotNullParameter($this$toOrder, "$this$toOrder");
        return new Order(ShoppingCartId.identity($this$toOrder.getCartId()), BackendCardId.unwrap($this$toOrder.getCardId()), null, null, 12, null);
    }
}
