/*
 * Bound reference to ErrorReporting.onRxError that removeRecipient uses as the doOnError hook on
 * the deletion, so a failed delete is reported before the error continues downstream.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import se.zendeno.postcards.common.util.ErrorReporting;

final class RecipientUsageErrorHandler extends FunctionReferenceImpl implements Function1 {

    public final void onRxError(Throwable p1) {
        ((ErrorReporting)this.receiver).onRxError(p1);
    }

    @Override
    public Object invoke(Object p1) {
        this.onRxError((Throwable)p1);
        // Function1 must return a value, so Unit stands in for the void result.
        return Unit.INSTANCE;
    }

    RecipientUsageErrorHandler(ErrorReporting receiver) {
        super(1, receiver, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
    }
}
