/*
 * Bound function reference that forwards region stream errors to one ErrorReporting instance's
 * onRxError and returns Unit. This lets ContactErrorConsumer wrap it as an RxJava error consumer.
 */
package se.zendeno.postcards.profile.contact.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;

final class RegionErrorHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    RegionErrorHandler(ErrorReporting errorReporting) {
        super(1, errorReporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object throwable) {
        report((Throwable) throwable);
        return Unit.INSTANCE;
    }

    public final void report(Throwable p1) {
        // A null throwable raises an exception before onRxError is reached.
        Intrinsics.checkNotNullParameter(p1, "p1");
        ((ErrorReporting) this.receiver).onRxError(p1);
    }
}
