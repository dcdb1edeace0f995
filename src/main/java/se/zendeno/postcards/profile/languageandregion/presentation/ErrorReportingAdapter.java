package se.zendeno.postcards.profile.languageandregion.presentation;

import kotlin.jvm.b.l;
import kotlin.jvm.c.j_2;
import kotlin.s;

import se.zendeno.postcards.common.util.ErrorReporting;

/**
 * Forwards a single Throwable argument to ErrorReporting.onRxError.
 */
final /* synthetic */ class ErrorReportingAdapter extends j_2 implements l {
    ErrorReportingAdapter(ErrorReporting errorReporting) {
        super(1, errorReporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public /* synthetic */ Object o(Object obj) {
        // A non-Throwable argument fails this cast with ClassCastException.
        reportError((Throwable) obj);
        return s.a;
    }

    public final void reportError(Throwable th) {
        ((ErrorReporting) this.h).onRxError(th);
    }
}
