package se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp;

import kotlin.jvm.b.l;
import kotlin.jvm.c.j_2;
import kotlin.s;

import se.zendeno.postcards.common.util.ErrorReporting;

/**
 * Sends errors from the current tool stream to ErrorReporting.onRxError.
 */
final class CurrentToolErrorHandler extends j_2 implements l {
    CurrentToolErrorHandler(ErrorReporting errorReporting) {
        super(1, errorReporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
    }

    public final void invoke(Throwable error) {
        // Throws if the error is null before it is forwarded.
        kotlin.jvm.c.l.f(error, "p1");
        ((ErrorReporting) this.h).onRxError(error);
    }

    @Override
    public Object o(Object argument) {
        invoke((Throwable) argument);
        return s.a;
    }
}
