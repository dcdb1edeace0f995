/*
 * RxJava error consumer that passes each received Throwable to the onRxError method of the
 * ErrorReporting given at construction.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.layout;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;

public final class ErrorReportingConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
  final ErrorReporting errorReporting;

  @Override
  public final void accept(Throwable it) {
    ErrorReporting reporting = this.errorReporting;
    // A null throwable fails this check and throws before anything is reported.
    Intrinsics.checkNotNullExpressionValue(it, "it");
    reporting.onRxError(it);
  }

  public ErrorReportingConsumer(ErrorReporting errorReporting) {
    super();
    this.errorReporting = errorReporting;
  }
}
