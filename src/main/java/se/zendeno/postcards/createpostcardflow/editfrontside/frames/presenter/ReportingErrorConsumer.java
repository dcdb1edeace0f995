/*
 * RxJava error consumer that passes every Throwable it receives to the ErrorReporting instance
 * given at construction.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.frames.presenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;

public final class ReportingErrorConsumer<T>
implements Consumer<Throwable> {
    final ErrorReporting $errorReporting;

    public ReportingErrorConsumer(ErrorReporting errorReporting) {
        this.$errorReporting = errorReporting;
    }

    @Override
    public final void accept(Throwable throwable) {
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        this.$errorReporting.onRxError(throwable);
    }
}
