/*
 * Sealed throwable hierarchy of network failures, so callers can branch exhaustively over every
 * case.
 */
package se.zendeno.postcards.network

sealed class CommonApiError(message: String) : Throwable(message) {
    object FailedToParse : CommonApiError("Failed to parse response")
    object NetworkTimeout : CommonApiError("Network timeout")
    object NetworkInterrupted : CommonApiError("Network interrupted")
    /**
     * The message reads like "404 Not Found: body", and a null message or body prints as "null".
     */
    data class HttpError(
        private val url: String,
        val errorCode: Int,
        private val errorMessage: String?,
        private val errorBody: String?
    ) : CommonApiError("$errorCode $errorMessage: $errorBody")
}
