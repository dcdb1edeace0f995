/*
 * A function reference bound to ErrorReporting.onRxError, serving as the error callback of the
 * presenter's selected-layout-id subscription.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.layouts.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import se.zendeno.postcards.common.util.ErrorReporting;

final class LayoutIdErrorHandler extends FunctionReferenceImpl implements Function1 {
    LayoutIdErrorHandler(ErrorReporting errorReporting) {
        // Passes arity 1, the receiver, and the name and signature by which this reference
        // identifies onRxError.
        super(1, errorReporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        // Non-Throwable arguments fail the cast with ClassCastException; Unit satisfies
        // Function1's return type.
        invoke((Throwable) value);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable throwable) {
        ((ErrorReporting) this.receiver).onRxError(throwable);
    }
}
