/*
 * Turns an ErrorReporting object into a Kotlin function reference to its onRxError method.
 * Invoking it casts the argument to Throwable, forwards it there and returns Unit.
 */
package se.zendeno.postcards.terms.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import se.zendeno.postcards.common.util.ErrorReporting;

final class ErrorReportingFunction extends FunctionReferenceImpl implements Function1 {
    public final void reportRxError(Throwable p1) {
        ((ErrorReporting) this.receiver).onRxError(p1);
    }

    @Override
    public Object invoke(Object p1) {
        reportRxError((Throwable) p1);
        return Unit.INSTANCE;
    }

    ErrorReportingFunction(ErrorReporting err) {
        super(1, err, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
    }
}
