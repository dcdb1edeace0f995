/*
 * Forwards errors from the refresh-driven value subscription in ToolPresenterImpl.onStarted to
 * ErrorReporting.onRxError. It is bound to the ErrorReporting instance passed in, and
 * Function1Consumer turns it into the Rx error callback.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;

import se.zendeno.postcards.common.util.ErrorReporting;

final class TriggerValueErrorHandler extends FunctionReferenceImpl implements Function1 {
    TriggerValueErrorHandler(ErrorReporting errorReporting) {
        super(1, errorReporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
    }

    public final void invoke(Throwable error) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "p1");
        ((ErrorReporting) this.receiver).onRxError(error);
    }

    /**
     * Casts the argument to Throwable, so any other type throws ClassCastException, and returns
     * Unit once the error has been reported.
     */
    @Override
    public Object invoke(Object argument) {
        invoke((Throwable) argument);
        return Unit.INSTANCE;
    }
}
