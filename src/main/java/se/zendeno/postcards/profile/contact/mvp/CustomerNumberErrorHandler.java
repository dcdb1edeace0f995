/*
 * Function reference bound to one ErrorReporting instance. invoke casts its argument to Throwable,
 * passes it to onRxError and returns Unit. That makes it a valid Function1 that
 * ContactErrorConsumer can wrap.
 */
package se.zendeno.postcards.profile.contact.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;

final class CustomerNumberErrorHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    CustomerNumberErrorHandler(ErrorReporting errorReporting) {
        // Passes arity 1 and the bound receiver. The name and signature strings describe the
        // referenced method.
        super(1, errorReporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object throwable) {
        report((Throwable) throwable);
        return Unit.INSTANCE;
    }

    public final void report(Throwable p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        ((ErrorReporting) this.receiver).onRxError(p1);
    }
}
