/*
 * An Rx error callback that hands each Throwable to the ErrorReporting instance passed to its
 * constructor.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.presenter;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;

public final class ErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
  final ErrorReporting reporting;

  public ErrorConsumer(ErrorReporting reporting) {
    this.reporting = reporting;
  }

  @Override
  public final void accept(Throwable t2) {
    ErrorReporting errorReporting = reporting;
    // A null Throwable throws here, before anything is reported.
    Intrinsics.checkNotNullExpressionValue(t2, "it");
    errorReporting.reportError(t2);
  }
}
