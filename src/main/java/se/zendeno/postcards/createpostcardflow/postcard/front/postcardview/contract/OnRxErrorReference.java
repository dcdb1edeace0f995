/*
 * Bound function reference that forwards a Throwable to an ErrorReporting's onRxError; the
 * presenter wraps it in ErrorHandlingConsumer as the format-and-layout stream's error callback.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.contract;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;

final class OnRxErrorReference extends FunctionReferenceImpl implements Function1 {
	OnRxErrorReference(ErrorReporting errorReporting) {
		super(1, errorReporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
	}

	public final void handleError(Throwable p1) {
		Intrinsics.checkNotNullParameter(p1, "p1");
		((ErrorReporting) this.receiver).onRxError(p1);
	}

	@Override
	public Object invoke(Object th) {
		handleError((Throwable) th);
		// Returning Unit keeps the non-null result check in ErrorHandlingConsumer satisfied.
		return Unit.INSTANCE;
	}
}
