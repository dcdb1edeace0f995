/*
 * Kotlin function reference bound to an ErrorReporting instance: invoke casts its argument to
 * Throwable and forwards it to onRxError, then returns Unit. CartPresenterImpl wraps it in
 * RxConsumer for placeOrder failures.
 */
package se.zendeno.postcards.cartflow.cart.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import se.zendeno.postcards.common.util.ErrorReporting;

final class CartActionErrorHandler extends FunctionReferenceImpl implements Function1 {
    @Override public Object invoke(Object o) {
        handleError((Throwable) o);
        return Unit.INSTANCE;
    }

    CartActionErrorHandler(ErrorReporting reporting) {
        super(1, reporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
    }

    public final void handleError(Throwable throwable) {
        ((ErrorReporting) receiver).onRxError(throwable);
    }
}
