/*
 * Function reference bound to a given ErrorReporting instance that reports sent postcards stream
 * errors through onRxError. invoke casts its argument to Throwable, reports it and returns Unit,
 * so SentPostcardsErrorConsumer's non-null check on the result passes.
 */
package se.zendeno.postcards.profile.sentpostcards;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;

final class SentPostcardsErrorHandler extends FunctionReferenceImpl implements Function1 {
    SentPostcardsErrorHandler(ErrorReporting errorReporting) {
        super(1, errorReporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object throwable) {
        report((Throwable) throwable);
        return Unit.INSTANCE;
    }

    public final void report(Throwable p1) {
        // Throws on a null throwable before anything is reported.
        Intrinsics.checkNotNullParameter(p1, "p1");
        ((ErrorReporting) this.receiver).onRxError(p1);
    }
}
