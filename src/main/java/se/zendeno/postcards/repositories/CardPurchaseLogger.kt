/*
 * Sends an analytics card-purchase event for each postcard in order; a failure is caught and
 * reported as one error instead of propagating.
 */
package se.zendeno.postcards.repositories

import model.Postcard
import se.zendeno.postcards.common.util.ErrorReporting

internal class CardPurchaseLogger(
    private val postcards: List<Postcard>,
    private val repository: CartRepository,
) {

    suspend fun run() {
        // One failure stops the loop, so any later postcards go unlogged.
        try {
            for (postcard in postcards) {
                repository.analytics.logCardPurchase(postcard)
            }
        } catch (e: Throwable) {
            ErrorReporting.logError("Failed to log card purchase")
        }
    }
}
