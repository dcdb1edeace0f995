/*
 * Sealed failure kinds with no message: three singletons, plus UnknownError, which keeps the
 * underlying CommonApiError.
 */
package se.zendeno.postcards.network.iam

import se.zendeno.postcards.network.CommonApiError

sealed class TokenRefreshError : Throwable() {
    object NoAccessTokenError : TokenRefreshError()
    object NetworkError : TokenRefreshError()
    object ServerError : TokenRefreshError()
    data class UnknownError(val error: CommonApiError) : TokenRefreshError()
}
