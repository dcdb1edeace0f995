/*
 * Closed set of three singleton login failures, each carrying no message.
 */
package se.zendeno.postcards.login.mvp

/**
 * IAM error types.
 */
sealed class IamLoginError : Throwable() {
    object NetworkError : IamLoginError()
    object GenericError : IamLoginError()
    object NoBrowserError : IamLoginError()
}
