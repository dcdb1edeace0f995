/*
 * Wraps an ErrorReporting instance as a Kotlin one-argument function. invoke casts its argument to
 * Throwable, passes it to onRxError on the bound receiver and returns Unit. The constructor
 * arguments give the Kotlin runtime the arity, receiver and target method.
 */
package se.zendeno.postcards.profile.languageandregion.presentation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;

import se.zendeno.postcards.common.util.ErrorReporting;

final /* synthetic */ class ErrorReportingAdapter extends FunctionReferenceImpl implements Function1 {
    ErrorReportingAdapter(ErrorReporting errorReporting) {
        super(1, errorReporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public /* synthetic */ Object invoke(Object obj) {
        reportError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void reportError(Throwable th) {
        ((ErrorReporting) this.receiver).onRxError(th);
    }
}
