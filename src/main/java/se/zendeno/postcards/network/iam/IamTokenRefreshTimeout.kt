/*
 * Throwable that wraps a cause; on the JVM its message becomes the cause's toString().
 */
package se.zendeno.postcards.network.iam

class IamTokenRefreshTimeout(cause: Throwable) : Throwable(cause)
