/*
 * Maps an error to a Completable that fails with that same error, so a resumed stream still ends
 * in that error.
 */
package se.zendeno.postcards.paymentflow.mvp;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

final class ErrorToCompletable<T, R> implements Function<Throwable, CompletableSource> {
   @Override
   public final CompletableSource apply(Throwable e) {
      return Completable.error(e);
   }

   public static final ErrorToCompletable INSTANCE = new ErrorToCompletable<>();
}
