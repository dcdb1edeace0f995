/*
 * Kotlin function reference to ErrorReporting.onRxError, bound to the instance given at
 * construction. invoke casts its argument to Throwable, reports it through that instance and
 * returns Unit. This lets FunctionConsumer use it as an Rx error handler.
 */
package se.zendeno.postcards.start.drafts.overview;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;

import se.zendeno.postcards.common.util.ErrorReporting;

final class RxErrorFunction extends FunctionReferenceImpl implements Function1 {
  public final void reportError(Throwable p1) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p1, "p1");
    ((ErrorReporting) this.receiver).onRxError(p1);
  }

  @Override
  public Object invoke(Object o) {
    this.reportError((Throwable) o);
    return Unit.INSTANCE;
  }

  RxErrorFunction(ErrorReporting reporting) {
    super(1, reporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
  }
}
