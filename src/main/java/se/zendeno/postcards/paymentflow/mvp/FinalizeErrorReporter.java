/*
 * Reports each finalization error to the shared ErrorReporting instance without consuming it; the
 * model runs it as a side effect before the error continues.
 */
package se.zendeno.postcards.paymentflow.mvp;

import io.reactivex.functions.Consumer;

import se.zendeno.postcards.common.util.ErrorReporting;

final class FinalizeErrorReporter<T> implements Consumer<Throwable> {
   @Override
   public final void accept(Throwable e) {
      ErrorReporting errorReporting = ErrorReporting.INSTANCE;
      errorReporting.reportError(e);
   }

   public static final FinalizeErrorReporter INSTANCE = new FinalizeErrorReporter<>();
}
