/*
 * Sends every RxJava error to error reporting; a null throwable fails the non-null assertion
 * instead.
 */
package se.zendeno.postcards.createpostcardflow.initstate

import io.reactivex.functions.Consumer
import se.zendeno.postcards.common.util.ErrorReporting

class ErrorReportingConsumer(
    private val errorReporting: ErrorReporting
) : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        errorReporting.reportError(t!!)
    }
}
