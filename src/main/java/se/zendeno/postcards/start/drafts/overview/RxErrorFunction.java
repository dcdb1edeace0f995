package se.zendeno.postcards.start.drafts.overview;

import kotlin.jvm.b.l;
import kotlin.jvm.c.j_2;
import kotlin.s;

import se.zendeno.postcards.common.util.ErrorReporting;

/**
 * Function wrapper that forwards a throwable to ErrorReporting.onRxError.
 */
final class RxErrorFunction extends j_2 implements l {
  public final void reportError(Throwable p1) {
    kotlin.jvm.c.l.f(p1, "p1");
    ((ErrorReporting) this.h).onRxError(p1);
  }

  @Override
  public Object o(Object o) {
    this.reportError((Throwable) o);
    // Returns Unit so it can serve as a one-argument function.
    return s.a;
  }

  RxErrorFunction(ErrorReporting reporting) {
    super(1, reporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
  }
}
