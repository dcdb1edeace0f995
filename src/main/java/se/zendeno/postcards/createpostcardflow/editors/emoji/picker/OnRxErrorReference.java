/*
 * Function reference to ErrorReporting.onRxError bound to one receiver; it serves as the error
 * callback of the emoji subscription.
 */
package se.zendeno.postcards.createpostcardflow.editors.emoji.picker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;

final class OnRxErrorReference extends FunctionReferenceImpl implements Function1 {
    OnRxErrorReference(ErrorReporting errorReporting) {
        super(1, errorReporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object argument) {
        // The generic entry casts its argument to Throwable, so any other value fails with
        // ClassCastException; a normal call returns Unit.
        invoke((Throwable) argument);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "p1");
        ((ErrorReporting) this.receiver).onRxError(throwable);
    }
}
