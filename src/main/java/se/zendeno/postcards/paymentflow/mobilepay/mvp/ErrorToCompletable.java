/*
 * Turns a caught error back into a Completable that fails with that same error, so a resume step
 * in an Rx chain passes the failure on unchanged to the subscriber.
 */
package se.zendeno.postcards.paymentflow.mobilepay.mvp;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ErrorToCompletable<T, R> implements Function<Throwable, CompletableSource> {
    public static final ErrorToCompletable INSTANCE = new ErrorToCompletable();

    ErrorToCompletable() {
    }

    @Override
    public final CompletableSource apply(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "e");
        return Completable.error(error);
    }
}
