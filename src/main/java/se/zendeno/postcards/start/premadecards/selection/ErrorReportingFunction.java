/*
 * Adapts ErrorReporting.onRxError into a Kotlin one-argument function, so the presenter's error
 * consumer can forward a Throwable to the reporter bound at construction.
 */
package se.zendeno.postcards.start.premadecards.selection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;

import se.zendeno.postcards.common.util.ErrorReporting;

// Function reference to ErrorReporting::onRxError
final class ErrorReportingFunction extends FunctionReferenceImpl implements Function1 {
    public final void handleError(Throwable p1) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p1, "p1");
        ((ErrorReporting) receiver).onRxError(p1);
    }

    ErrorReportingFunction(ErrorReporting errorReporting) {
        // Arity 1 and the bound receiver let invoke forward each argument to that receiver's
        // onRxError.
        super(1, errorReporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        handleError((Throwable) p1);
        return Unit.INSTANCE;
    }
}
