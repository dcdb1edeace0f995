/*
 * Kotlin function reference bound to an ErrorReporting instance, so Rx errors can be routed to its
 * onRxError method.
 */
package se.zendeno.postcards.discountsinfo.prices;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;

/**
 * Function reference to {@link ErrorReporting#onRxError(Throwable)} bound to the given instance.
 */
final class RxErrorHandler extends FunctionReferenceImpl implements Function1 {
    public final void onRxError4(Throwable p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        ((ErrorReporting)(this.receiver)).onRxError(p1);
    }

    @Override
    public Object invoke(Object p1) {
        // Casts the argument to Throwable, forwards it, and returns Unit so callers get a non-null
        // result.
        this.onRxError4((Throwable)p1);
        return Unit.INSTANCE;
    }

    RxErrorHandler(ErrorReporting reporting) {
        // Arguments are arity 1, the bound receiver, the owning class, and the method's name and
        // JVM signature; flags are 0.
        super(1, reporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
    }
}
