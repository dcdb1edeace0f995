/*
 * Kotlin function reference to ErrorReporting.onRxError, bound to one receiver. CacheUpdater wraps
 * it in FunctionConsumer to report remote config download failures. invoke casts its argument to
 * Throwable, reports it and returns Unit.
 */
package se.zendeno.postcards.cache.update;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;

final class RemoteConfigErrorFunction extends FunctionReferenceImpl implements Function1 {
    public final void reportError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "p1");
        ((ErrorReporting) this.receiver).onRxError(error);
    }

    @Override
    public Object invoke(Object obj) {
        reportError((Throwable) obj);
        return Unit.INSTANCE;
    }

    RemoteConfigErrorFunction(ErrorReporting errorReporting) {
        super(1, errorReporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
    }
}
