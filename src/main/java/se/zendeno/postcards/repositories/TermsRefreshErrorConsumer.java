/*
 * An RxJava error callback that passes every Throwable it receives, unchanged, to onRxError on its
 * ErrorReporting instance. TermsRepository uses it when toggling the accepted terms version.
 */
package se.zendeno.postcards.repositories;

import io.reactivex.functions.Consumer;

import se.zendeno.postcards.common.util.ErrorReporting;

public final class TermsRefreshErrorConsumer<T> implements Consumer<Throwable> {

  final ErrorReporting reporting;

  @Override
  public final void accept(Throwable it) {
    reporting.onRxError(it);
  }

  public TermsRefreshErrorConsumer(ErrorReporting reporting) {
    this.reporting = reporting;
  }
}
