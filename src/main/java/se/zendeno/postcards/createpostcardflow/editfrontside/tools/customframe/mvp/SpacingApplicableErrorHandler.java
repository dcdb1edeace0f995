/*
 * Forwards errors from the spacing-availability subscription in ToolPresenterImpl.onStarted to
 * ErrorReporting.onRxError. It is bound to the ErrorReporting instance given to the constructor,
 * and Function1Consumer wraps it as the Rx error callback.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;

import se.zendeno.postcards.common.util.ErrorReporting;

final class SpacingApplicableErrorHandler extends FunctionReferenceImpl implements Function1 {
    SpacingApplicableErrorHandler(ErrorReporting errorReporting) {
        super(1, errorReporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
    }

    public final void invoke(Throwable error) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "p1");
        ((ErrorReporting) this.receiver).onRxError(error);
    }

    /**
     * Casts the argument to Throwable, so any other type throws ClassCastException; a null
     * argument fails the parameter check before reporting.
     */
    @Override
    public Object invoke(Object argument) {
        invoke((Throwable) argument);
        return Unit.INSTANCE;
    }
}
