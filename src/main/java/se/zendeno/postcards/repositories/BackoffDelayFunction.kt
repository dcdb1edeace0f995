/*
 * Suspends before retrying an order status check and logs the wait it is about to take.
 */
package se.zendeno.postcards.repositories

import kotlinx.coroutines.delay
import logging.DebugLog

internal class BackoffDelayFunction(
    private val interval: Long,
    private val cartId: String,
) {

    suspend fun backoffDelay(attempt: Int, e: Throwable) {
        // The delay grows linearly: attempt 3 with interval 500 gives 1500 ms, and attempt 0 gives
        // no wait.
        val delay = attempt * interval
        DebugLog.log("Checking cartId $cartId order status attempt $attempt with delay $delay ms")
        delay(delay)
    }
}
