/*
 * Kotlin function reference to ErrorReporting.onRxError, bound to the instance given to the
 * constructor; invoke casts its argument to Throwable, forwards it, and returns Unit.
 */
package se.zendeno.postcards.createpostcardflow.premadepreview.presenter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;

import se.zendeno.postcards.common.util.ErrorReporting;

final class RxErrorHandler extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object value) {
        // A non-Throwable argument fails this cast with ClassCastException.
        reportError((Throwable) value);
        return Unit.INSTANCE;
    }

    public final void reportError(Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "p1");
        ((ErrorReporting) this.receiver).onRxError(throwable);
    }

    RxErrorHandler(ErrorReporting errorReporting) {
        super(1, errorReporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
    }
}
