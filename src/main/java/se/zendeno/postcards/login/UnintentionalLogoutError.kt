/*
 * Throwable carrying only the message passed in, with no cause.
 */
package se.zendeno.postcards.login

class UnintentionalLogoutError(message: String) : Throwable(message)
