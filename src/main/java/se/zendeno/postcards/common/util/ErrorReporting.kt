/*
 * Central reporting of errors and log lines. reportError and its aliases first rethrow fatal
 * errors, then wrap the throwable in a WrappedThrowable and pass it to recordException.
 * recordException always logs through Timber. It sends to Crashlytics only if, once the wrapper
 * layers are peeled off, the innermost error is not an expected network or I/O failure. The log
 * functions add lines that Crashlytics attaches to later reports, and setUserId tags those reports
 * with a user.
 */
package se.zendeno.postcards.common.util

import app.support.BackoffKt
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.Exceptions
import io.reactivex.exceptions.UndeliverableException
import timber.log.Timber
import java.io.FileNotFoundException
import java.io.InterruptedIOException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

/**
 * Sends log lines and non-fatal exceptions to Crashlytics.
 */
object ErrorReporting {

    /**
     * Crashlytics keeps log lines and attaches them to the next crash or non-fatal report; this
     * call on its own sends nothing.
     */
    fun logMessage(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    /**
     * The args array is copied before formatting, so later changes by the caller do not affect the
     * logged text.
     */
    fun logFormatted(format: String, vararg args: Any?) {
        FirebaseCrashlytics.getInstance().log(String.format(format, *args.copyOf()))
    }

    /** Logs a line that tells of a handled failure, locally and to Crashlytics. */
    fun logError(message: String) {
        // Timber shows the line locally, and the Crashlytics copy travels with the next report.
        Timber.e(message)
        FirebaseCrashlytics.getInstance().log(message)
    }

    /** Error callback for Rx subscriptions: reports the error. */
    @JvmStatic
    fun onRxError(e: Throwable) {
        // This takes the same path as report and reportError, so a fatal error is rethrown here
        // too, inside the subscriber.
        reportError(e)
    }

    /** Reports the error (see [reportError]). */
    fun report(e: Throwable) {
        reportError(e)
    }

    /**
     * Fatal errors are rethrown by RxJava's throwIfFatal and never reach the crash reporter.
     * Everything else is wrapped, so the recorded trace starts at this call.
     */
    fun reportError(e: Throwable) {
        Exceptions.throwIfFatal(e)
        recordException(wrapThrowable(e))
    }

    /**
     * Always logs locally. Sends to Crashlytics only when the unwrapped root cause is reportable.
     */
    fun recordException(e: Throwable) {
        Timber.e(e)
        // For example, an UndeliverableException around an UnknownHostException is first wrapped
        // in a WrappedThrowable. Unwrapping then peels both outer layers and reaches the
        // UnknownHostException, so that error is only logged locally.
        if (unwrapThrowable(e).isReportable()) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    // Expected network and I/O failures are not sent to the crash reporter.
    // A null cause counts as not reportable, so a wrapper with nothing inside is dropped.
    private fun Throwable?.isReportable(): Boolean =
        this != null && this !is UnknownHostException && this !is NoRouteToHostException && this !is FileNotFoundException && this !is SocketTimeoutException && this !is InterruptedIOException && this !is SSLHandshakeException

    /**
     * Peels off WrappedThrowable, UndeliverableException and CompositeException layers. A
     * CompositeException goes two cause levels down before unwrapping continues. Returns null when
     * the chain runs out.
     */
    private fun unwrapThrowable(throwable: Throwable?): Throwable? = when (throwable) {
        is CompositeException -> unwrapThrowable(throwable.cause?.cause)
        is WrappedThrowable, is UndeliverableException -> unwrapThrowable(throwable.cause)
        else -> throwable
    }

    private fun wrapThrowable(throwable: Throwable): Throwable =
        BackoffKt.removeClassFrames(WrappedThrowable(throwable), ErrorReporting::class.java)

    /**
     * Marker type, so unwrapThrowable can tell this wrapper apart from real causes.
     */
    class WrappedThrowable(e: Throwable) : Throwable(e)

    /**
     * Reports recorded after this call carry the given id.
     */
    fun setUserId(userId: String) {
        FirebaseCrashlytics.getInstance().setUserId(userId)
    }
}
