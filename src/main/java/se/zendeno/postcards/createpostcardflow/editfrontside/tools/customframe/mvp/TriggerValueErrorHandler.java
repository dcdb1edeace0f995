package se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp;

import kotlin.jvm.b.l;
import kotlin.jvm.c.j_2;
import kotlin.s;

import se.zendeno.postcards.common.util.ErrorReporting;

/**
 * Sends errors from the refresh-triggered value stream to ErrorReporting.onRxError.
 */
final class TriggerValueErrorHandler extends j_2 implements l {
    TriggerValueErrorHandler(ErrorReporting errorReporting) {
        super(1, errorReporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
    }

    public final void invoke(Throwable error) {
        kotlin.jvm.c.l.f(error, "p1");
        ((ErrorReporting) this.h).onRxError(error);
    }

    @Override
    public Object o(Object argument) {
        invoke((Throwable) argument);
        return s.a;
    }
}
