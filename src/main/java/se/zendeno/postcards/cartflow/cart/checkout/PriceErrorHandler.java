/*
 * Kotlin function reference bound to an ErrorReporting instance; invoke casts the argument to
 * Throwable, passes it to onRxError and returns Unit. CartPresenterImpl wraps it in RxConsumer for
 * price-stream errors.
 */
package se.zendeno.postcards.cartflow.cart.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import se.zendeno.postcards.common.util.ErrorReporting;

final class PriceErrorHandler extends FunctionReferenceImpl implements Function1 {
    @Override public Object invoke(Object o) {
        handleError((Throwable) o);
        return Unit.INSTANCE;
    }

    PriceErrorHandler(ErrorReporting reporting) {
        super(1, reporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
    }

    public final void handleError(Throwable throwable) {
        ((ErrorReporting) receiver).onRxError(throwable);
    }
}
