/*
 * Passes every Throwable handed to accept on to the injected ErrorReporting's logException.
 */
package se.zendeno.postcards.repositories

import ib.f_2
import se.zendeno.postcards.common.util.ErrorReporting

internal class ErrorLoggingConsumer(
    private val reporting: ErrorReporting,
) : f_2<Throwable> {

    override fun accept(t: Throwable) {
        reportError(t)
    }

    fun reportError(e: Throwable) {
        reporting.logException(e)
    }
}
