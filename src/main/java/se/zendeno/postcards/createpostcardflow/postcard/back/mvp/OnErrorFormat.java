/*
 * A function reference to ErrorReporting.onRxError, bound to the instance given at construction
 * and used as the format stream's error handler.
 */
package se.zendeno.postcards.createpostcardflow.postcard.back.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;

final class OnErrorFormat extends FunctionReferenceImpl implements Function1 {
    public final void invoke(Throwable p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        ((ErrorReporting) this.receiver).onRxError(p1);
    }

    @Override
    public Object invoke(Object value) {
        this.invoke((Throwable) value);
        return Unit.INSTANCE;
    }

    OnErrorFormat(ErrorReporting reporting) {
        super(1, reporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
    }
}
