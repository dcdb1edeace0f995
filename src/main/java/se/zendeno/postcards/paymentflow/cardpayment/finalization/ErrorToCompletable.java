/*
 * Turns an error into a Completable that fails with that same error, so onErrorResumeNext passes
 * the failure on unchanged; every caller shares the one INSTANCE.
 */
package se.zendeno.postcards.paymentflow.cardpayment.finalization;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ErrorToCompletable<T, R> implements Function<Throwable, CompletableSource> {

    public static final ErrorToCompletable INSTANCE = new ErrorToCompletable();

    @Override
    public final CompletableSource apply(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        return Completable.error(e);
    }

}
