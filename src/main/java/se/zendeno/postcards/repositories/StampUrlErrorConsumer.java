/*
 * An RxJava error callback that passes every Throwable it receives, unchanged, to onRxError on the
 * ErrorReporting instance it was built with.
 */
package se.zendeno.postcards.repositories;

import io.reactivex.functions.Consumer;

import se.zendeno.postcards.common.util.ErrorReporting;

public final class StampUrlErrorConsumer<T> implements Consumer<Throwable> {

  final ErrorReporting reporting;

  @Override
  public final void accept(Throwable it) {
    reporting.onRxError(it);
  }

  public StampUrlErrorConsumer(ErrorReporting reporting) {
    this.reporting = reporting;
  }
}
