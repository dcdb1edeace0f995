/*
 * Wraps ErrorReporting's onRxError as a one-argument Kotlin function reference: invoke casts its
 * argument to Throwable, forwards it to the receiver given at construction, and returns Unit.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.hittadotse.search;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;

final class ErrorReportingFunction extends FunctionReferenceImpl implements Function1 {
    public final void reportError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "p1");
        ((ErrorReporting) this.receiver).onRxError(throwable);
    }

    @Override
    public Object invoke(Object o) {
        // An argument that is not a Throwable fails here with a ClassCastException.
        reportError((Throwable) o);
        return Unit.INSTANCE;
    }

    ErrorReportingFunction(ErrorReporting reporting) {
        // Arity 1, the receiver, its class, and the target method's name and signature are handed
        // to the function-reference base.
        super(1, reporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
    }
}
