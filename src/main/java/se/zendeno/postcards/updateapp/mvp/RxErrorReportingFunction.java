package se.zendeno.postcards.updateapp.mvp;

import kotlin.jvm.b.l;
import kotlin.jvm.c.j_2;
import kotlin.s;

import se.zendeno.postcards.common.util.ErrorReporting;

/**
 * Function object that forwards a Throwable to ErrorReporting.onRxError on the bound instance.
 */
final class RxErrorReportingFunction extends j_2 implements l {
  public final void reportRxError(Throwable p1) {
    kotlin.jvm.c.l.f(p1, "p1");
    ((ErrorReporting) this.h).onRxError(p1);
  }

  @Override
  public Object o(Object value) {
    this.reportRxError((Throwable) value);
    // Returns Unit so it can be used as a Kotlin one-argument function.
    return s.a;
  }

  RxErrorReportingFunction(ErrorReporting errorReporting) {
    super(1, errorReporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
  }
}
