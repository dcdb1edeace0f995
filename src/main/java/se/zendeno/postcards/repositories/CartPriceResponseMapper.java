/*
 * Maps a successful cart subtotal response to a CartPrice by delegating to the shared toCartPrice
 * conversion. It is a stateless singleton, applied in the cart price fetch before errors are
 * turned into failure states.
 */
package se.zendeno.postcards.repositories;

import se.zendeno.postcards.data.CartPrice;
import se.zendeno.postcards.data.CartPriceMapperKt;
import se.zendeno.postcards.network.postcardsapi.ShoppingCartPriceResponse;

final class CartPriceResponseMapper<T, R> implements io.reactivex.functions.Function<ShoppingCartPriceResponse, CartPrice> {
    public static final CartPriceResponseMapper INSTANCE = new CartPriceResponseMapper();

    CartPriceResponseMapper() {
    }

    @Override
    public final CartPrice apply(ShoppingCartPriceResponse shoppingCartPriceResponse) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shoppingCartPriceResponse, "it");
        return CartPriceMapperKt.toCartPrice(shoppingCartPriceResponse);
    }
}
