/*
 * A function reference bound to ErrorReporting.onRxError, serving as the error callback of the
 * combined layouts-and-format subscription.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.layouts.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import se.zendeno.postcards.common.util.ErrorReporting;

final class LayoutsErrorHandler extends FunctionReferenceImpl implements Function1 {
    LayoutsErrorHandler(ErrorReporting errorReporting) {
        // Arity 1, the receiver, and the onRxError name and JVM signature this reference reports
        // about itself.
        super(1, errorReporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        // A value that is not a Throwable throws ClassCastException here; Unit is returned to meet
        // Function1's contract.
        invoke((Throwable) value);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable throwable) {
        ((ErrorReporting) this.receiver).onRxError(throwable);
    }
}
