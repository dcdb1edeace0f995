/*
 * Adapts a one-argument function into an RxJava error consumer, so a Function1 such as
 * ErrorReportingFunction can receive stream errors.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.frames.presenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class RxErrorConsumer
implements Consumer<Throwable> {
    private final Function1 onError;

    RxErrorConsumer(Function1 onError) {
        this.onError = onError;
    }

    @Override
    public final void accept(Throwable p0) {
        // The function's result is checked to be non-null; ErrorReportingFunction returns Unit,
        // which passes this check.
        Intrinsics.checkNotNullExpressionValue(this.onError.invoke(p0), "invoke(...)");
    }
}
