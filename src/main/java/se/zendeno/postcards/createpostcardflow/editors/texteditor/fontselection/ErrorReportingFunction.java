/*
 * Adapts the shared error reporter into a one-argument Kotlin function. invoke casts its argument
 * to Throwable and forwards it to onRxError on the receiver bound at construction, then returns
 * Unit.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.fontselection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;

final class ErrorReportingFunction extends FunctionReference implements Function1 {
    ErrorReportingFunction(ErrorReporting errorReporting) {
        // Arity 1, the bound receiver, the owning class, the method name and its JVM signature
        // together describe the referenced onRxError method.
        super(1, errorReporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object th) {
        // Any argument that is not a Throwable fails the cast here with a ClassCastException
        // before reaching the reporter.
        reportError((Throwable) th);
        return Unit.INSTANCE;
    }

    public final void reportError(Throwable p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        ((ErrorReporting) this.receiver).onRxError(p1);
    }
}
