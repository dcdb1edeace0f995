/*
 * Rx error consumer that passes each Throwable it receives to the ErrorReporting instance given to
 * its constructor; it handles drafts deletion errors.
 */
package se.zendeno.postcards.start.drafts.overview;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;

public final class ErrorReportingConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
  final ErrorReporting reporting;

  @Override
  public final void accept(Throwable error) {
    Intrinsics.checkNotNullExpressionValue(error, "it");
    this.reporting.onRxError(error);
  }

  public ErrorReportingConsumer(ErrorReporting reporting) {
    this.reporting = reporting;
  }
}
