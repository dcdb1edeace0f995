/*
 * Sends app errors and breadcrumb messages to Firebase Crashlytics through one shared instance.
 * reportError rethrows fatal errors, wraps the throwable in WrappedThrowable and hands it to
 * recordException. recordException uploads it only if the innermost cause, found by peeling
 * wrapper layers, is not an expected network or I/O failure. Log messages and the user id go
 * straight to Crashlytics.
 */
package se.zendeno.postcards.common.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.support.BackoffKt;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.UndeliverableException;

import java.io.FileNotFoundException;
import java.io.InterruptedIOException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;

import javax.net.ssl.SSLHandshakeException;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorReporting {
    public static final ErrorReporting INSTANCE = new ErrorReporting();

    private ErrorReporting() {
    }

    public final void logMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        FirebaseCrashlytics.getInstance().log(message);
    }

    public final void logFormatted(String format, Object... args) {
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(args, "args");
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        Object[] copyOf = Arrays.copyOf(args, args.length);
        // Formats with the default locale; a format string that does not match its arguments
        // throws from String.format before anything is logged.
        String format2 = String.format(format, Arrays.copyOf(copyOf, copyOf.length));
        Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(this, *args)");
        crashlytics.log(format2);
    }

    public final void reportError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // RxJava's throwIfFatal rethrows JVM-fatal errors such as VirtualMachineError here, so
        // they are never wrapped or recorded.
        Exceptions.throwIfFatal(e);
        recordException(wrapThrowable(e));
    }

    public final void recordException(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        j.a.a.c(e);
        // The throwable is uploaded whole, wrapper included; only the filter decision looks at the
        // unwrapped cause.
        if (isReportable(unwrapThrowable(e))) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    // Expected network and I/O failures are not sent to the crash reporter.
    private final boolean isReportable(Throwable $this$isReportable) {
        // A null cause counts as not reportable, so a wrapper whose chain ends in null is never
        // uploaded.
        return $this$isReportable != null && !($this$isReportable instanceof UnknownHostException) && !($this$isReportable instanceof NoRouteToHostException) && !($this$isReportable instanceof FileNotFoundException) && !($this$isReportable instanceof SocketTimeoutException) && !($this$isReportable instanceof InterruptedIOException) && !($this$isReportable instanceof SSLHandshakeException);
    }

    private final Throwable unwrapThrowable(Throwable $this$unwrapThrowable) {
        // Composite, WrappedThrowable and UndeliverableException layers are peeled recursively, a
        // composite descending two getCause levels; any other type, or null, ends the recursion.
        if ($this$unwrapThrowable instanceof CompositeException) {
            Throwable firstException = ((CompositeException) $this$unwrapThrowable).getCause();
            return unwrapThrowable(firstException != null ? firstException.getCause() : null);
        }
        if (($this$unwrapThrowable instanceof WrappedThrowable) || ($this$unwrapThrowable instanceof UndeliverableException)) {
            return unwrapThrowable($this$unwrapThrowable.getCause());
        }
        return $this$unwrapThrowable;
    }

    private final Throwable wrapThrowable(final Throwable $this$wrapThrowable) {
        // The wrapper's stack trace is captured inside this class, and it is passed with
        // ErrorReporting.class to removeClassFrames.
        return BackoffKt.removeClassFrames(new WrappedThrowable($this$wrapThrowable), ErrorReporting.class);
    }

    /**
     * Marker type used only to wrap reported errors; unwrapThrowable recognises it and looks
     * through it.
     */
    public static final class WrappedThrowable extends Throwable {
        public WrappedThrowable(Throwable e) {
            super(e);
            Intrinsics.checkNotNullParameter(e, "e");
        }
    }

    public final void setUserId(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        FirebaseCrashlytics.getInstance().setUserId(userId);
    }
}
