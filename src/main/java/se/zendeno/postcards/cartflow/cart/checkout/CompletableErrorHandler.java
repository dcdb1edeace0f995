/*
 * RxJava error consumer that forwards each Throwable to ErrorReporting.onRxError;
 * CartPresenterImpl passes it as the failure callback of product removal.
 */
package se.zendeno.postcards.cartflow.cart.checkout;

import io.reactivex.functions.Consumer;

import se.zendeno.postcards.common.util.ErrorReporting;

public final class CompletableErrorHandler<T> implements Consumer<Throwable> {
  final ErrorReporting reporting;

  @Override public final void accept(Throwable it) {
    reporting.onRxError(it);
  }

  public CompletableErrorHandler(ErrorReporting reporting) {
    this.reporting = reporting;
  }
}
