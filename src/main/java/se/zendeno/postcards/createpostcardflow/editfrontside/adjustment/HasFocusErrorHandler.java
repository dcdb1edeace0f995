/*
 * Kotlin function object bound to an ErrorReporting receiver. invoke casts its argument to
 * Throwable, passes it to onRxError and returns Unit. The presenter wraps it in FunctionConsumer
 * as the error callback of the has-transform stream.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.adjustment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import se.zendeno.postcards.common.util.ErrorReporting;

final class HasFocusErrorHandler extends FunctionReferenceImpl implements Function1 {
    public final void invoke(Throwable p1) {
        ((ErrorReporting) receiver).onRxError(p1);
    }

    public Object invoke(Object p1) {
        this.invoke((Throwable) p1);
        return Unit.INSTANCE;
    }

    HasFocusErrorHandler(ErrorReporting receiver) {
        super(1, receiver, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
    }
}
