/*
 * Same forwarding as ColorsErrorHandler, but used for the picked-color subscription: the Throwable
 * goes to ErrorReporting.onRxError and Unit is returned.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;

final class PickedColorErrorHandler extends FunctionReferenceImpl implements Function1 {
    PickedColorErrorHandler(ErrorReporting errorReporting) {
        super(1, errorReporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object value) {
        // The argument is cast to Throwable, which matches what Rx passes to an error consumer.
        reportError((Throwable) value);
        return Unit.INSTANCE;
    }

    public final void reportError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "p1");
        ((ErrorReporting) this.receiver).onRxError(throwable);
    }
}
