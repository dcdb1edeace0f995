package se.zendeno.postcards.createpostcardflow.postcard.front.layout;

import kotlin.jvm.b.l;
import kotlin.jvm.c.j_2;
import kotlin.s;

import se.zendeno.postcards.common.util.ErrorReporting;

/**
 * Same forwarding as ErrorReportingRxErrorAdapter, used for the bleed stream.
 */
final class ErrorReportingRxErrorAdapterTwo extends j_2 implements l {
  public final void reportError(Throwable p1) {
    kotlin.jvm.c.l.f(p1, "p1");
    ((ErrorReporting)this.h).onRxError(p1);
  }

  @Override
  public Object o(Object p1) {
    this.reportError((Throwable)p1);
    return s.a;
  }

  ErrorReportingRxErrorAdapterTwo(ErrorReporting receiver) {
    super(1, receiver, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
  }
}
