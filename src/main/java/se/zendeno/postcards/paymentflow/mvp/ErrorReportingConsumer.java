/*
 * Passes each error it receives to the ErrorReporting given at construction; the presenter uses it
 * for failures while marking postcards as sent.
 */
package se.zendeno.postcards.paymentflow.mvp;

import io.reactivex.functions.Consumer;

import se.zendeno.postcards.common.util.ErrorReporting;

public final class ErrorReportingConsumer<T> implements Consumer<Throwable> {
   @Override
   public final void accept(Throwable error) {
      this.reporting.reportError(error);
   }

   public ErrorReportingConsumer(ErrorReporting reporting) {
      this.reporting = reporting;
   }

   final ErrorReporting reporting;
}
