/*
 * Converts a failure from the cart subtotal fetch into a state. The throwable is first sent to
 * error reporting and then replaced by CartPrice.Error with OperationError.FAILURE, so the stream
 * carries a value instead of ending in an error.
 */
package se.zendeno.postcards.repositories;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.data.CartPrice;

final class CartPriceErrorMapper<T, R> implements io.reactivex.functions.Function<Throwable, CartPrice> {
    public static final CartPriceErrorMapper INSTANCE = new CartPriceErrorMapper();

    CartPriceErrorMapper() {
    }

    @Override
    public final CartPrice apply(Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "it");
        ErrorReporting.INSTANCE.reportError(throwable);
        return new CartPrice.Error(OperationError.FAILURE);
    }
}
