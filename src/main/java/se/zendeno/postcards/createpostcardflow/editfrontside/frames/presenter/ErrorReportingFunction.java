/*
 * Function object that forwards a Throwable to ErrorReporting.onRxError on the instance given at
 * construction. This lets error reporting be passed where a one-argument function is expected.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.frames.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;

final class ErrorReportingFunction
extends FunctionReferenceImpl
implements Function1 {
    public final void invoke(Throwable p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        ((ErrorReporting)this.receiver).onRxError(p1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable)o);
        return Unit.INSTANCE;
    }

    ErrorReportingFunction(ErrorReporting reporting) {
        super(1, reporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
    }
}
