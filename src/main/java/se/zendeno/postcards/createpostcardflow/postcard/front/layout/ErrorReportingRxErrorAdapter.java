/*
 * Kotlin function reference bound to an ErrorReporting receiver. Invoking it casts the argument to
 * Throwable, calls onRxError on the receiver, and returns Unit. PostcardLayoutPresenter wraps it
 * in FunctionConsumer to use it as an RxJava error callback.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.layout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;

import se.zendeno.postcards.common.util.ErrorReporting;

final class ErrorReportingRxErrorAdapter extends FunctionReferenceImpl implements Function1 {
  public final void reportError(Throwable p1) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p1, "p1");
    ((ErrorReporting)this.receiver).onRxError(p1);
  }

  @Override
  public Object invoke(Object p1) {
    // An argument that is not a Throwable fails here with a ClassCastException.
    this.reportError((Throwable)p1);
    return Unit.INSTANCE;
  }

  ErrorReportingRxErrorAdapter(ErrorReporting receiver) {
    // Arguments give arity 1, the bound receiver, the declaring class, and the method name and JVM
    // signature that describe the referenced function.
    super(1, receiver, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
  }
}
