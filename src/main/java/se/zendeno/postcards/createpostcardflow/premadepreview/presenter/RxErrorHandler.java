package se.zendeno.postcards.createpostcardflow.premadepreview.presenter;

import kotlin.jvm.b.l;
import kotlin.jvm.c.j_2;
import kotlin.s;

import se.zendeno.postcards.common.util.ErrorReporting;

/**
 * Forwards Rx errors to ErrorReporting.onRxError as a function object.
 */
final class RxErrorHandler extends j_2 implements l {
    @Override
    public Object o(Object value) {
        reportError((Throwable) value);
        return s.a;
    }

    public final void reportError(Throwable throwable) {
        kotlin.jvm.c.l.f(throwable, "p1");
        ((ErrorReporting) this.h).onRxError(throwable);
    }

    RxErrorHandler(ErrorReporting errorReporting) {
        super(1, errorReporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
    }
}
