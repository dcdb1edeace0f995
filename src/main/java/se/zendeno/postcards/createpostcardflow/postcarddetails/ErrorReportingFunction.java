/*
 * Adapts ErrorReporting.onRxError into a one-argument Kotlin function bound to the given
 * ErrorReporting receiver, so it can be passed where a Function1 is expected, as in
 * RxErrorConsumer.
 */
package se.zendeno.postcards.createpostcardflow.postcarddetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;

final class ErrorReportingFunction extends FunctionReferenceImpl implements Function1 {
    ErrorReportingFunction(ErrorReporting reporting) {
        super(1, reporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
    }

    public final void invoke(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "p1");
        ((ErrorReporting)this.receiver).onRxError(throwable);
    }

    @Override
    public Object invoke(Object value) {
        this.invoke(((Throwable)value));
        return Unit.INSTANCE;
    }
}
