/*
 * Kotlin function reference to onRxError of a given ErrorReporting instance: invoke casts its
 * argument to Throwable, reports it there and returns Unit. The constructor passes arity 1, the
 * bound receiver, the owner class, the method name and its JVM signature.
 */
package se.zendeno.postcards.updateapp.mvp;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;

import se.zendeno.postcards.common.util.ErrorReporting;

final class RxErrorReportingFunction extends FunctionReferenceImpl implements Function1 {
  public final void reportRxError(Throwable p1) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p1, "p1");
    ((ErrorReporting) this.receiver).onRxError(p1);
  }

  @Override
  public Object invoke(Object value) {
    this.reportRxError((Throwable) value);
    return Unit.INSTANCE;
  }

  RxErrorReportingFunction(ErrorReporting errorReporting) {
    super(1, errorReporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
  }
}
