/*
 * A Function1 bound to a given ErrorReporting instance. invoke casts its argument to Throwable,
 * forwards it to onRxError and returns Unit, so it can be wrapped in FunctionConsumer as an Rx
 * error handler.
 */
package se.zendeno.postcards.profile.redeempostcards.e;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;

/**
 * Bound reference to ErrorReporting::onRxError
 */
final class OnRxErrorFunction extends FunctionReferenceImpl implements Function1 {

    OnRxErrorFunction(ErrorReporting errorReporting) {
        super(1, errorReporting, ErrorReporting.class, "onRxError",
                "onRxError(Ljava/lang/Throwable;)V", 0);
    }

    public final void onError(Throwable p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        ((ErrorReporting) receiver).onRxError(p1);
    }

    @Override
    public Object invoke(Object throwable) {
        // An argument that is not a Throwable fails here with ClassCastException.
        this.onError((Throwable) throwable);
        return Unit.INSTANCE;
    }
}
