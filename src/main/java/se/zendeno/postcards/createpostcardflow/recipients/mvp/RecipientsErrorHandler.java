/*
 * Bound function reference to ErrorReporting.onRxError that RecipientsPresenterImpl wraps in
 * ErrorConsumer. The untyped invoke casts its argument to Throwable, forwards it to the bound
 * receiver, and returns Unit.
 */
package se.zendeno.postcards.createpostcardflow.recipients.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import se.zendeno.postcards.common.util.ErrorReporting;

// Function reference to ErrorReporting.onRxError
final class RecipientsErrorHandler extends FunctionReferenceImpl implements Function1 {
    RecipientsErrorHandler(ErrorReporting reporting) {
        // Arity 1 plus the receiver make this a bound reference to that ErrorReporting instance;
        // the name and signature describe the referenced method.
        super(1, reporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object error) {
        // A non-Throwable argument fails here with ClassCastException.
        this.invoke((Throwable) error);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        ((ErrorReporting) this.receiver).onRxError(error);
    }
}
