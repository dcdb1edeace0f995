/*
 * A Kotlin function object bound to one ErrorReporting instance. When invoked with a Throwable, it
 * calls onRxError and returns Unit. getStampUrl wraps it in ErrorConsumerAdapter to report
 * failures before they are replaced by an empty string.
 */
package se.zendeno.postcards.repositories;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import se.zendeno.postcards.common.util.ErrorReporting;

final class StampUrlErrorHandler extends FunctionReferenceImpl implements Function1 {
  StampUrlErrorHandler(ErrorReporting errorReporting) {
    super(1, errorReporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
  }

  public final void reportError(Throwable p1) {
    ((ErrorReporting) receiver).onRxError(p1);
  }

  @Override
  public Object invoke(Object object) {
    // The cast means any argument that is not a Throwable fails with a ClassCastException before
    // anything is reported.
    reportError((Throwable) object);
    return Unit.INSTANCE;
  }
}
