/*
 * Reports a fixed message when the remove-from-cart analytics step fails; the throwable itself is
 * not passed on.
 */
package se.zendeno.postcards.cartflow.cart.details2

import io.reactivex.functions.Consumer
import se.zendeno.postcards.common.util.ErrorReporting

internal class RemoveFromCartErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        ErrorReporting.logMessage("Failed to log remove for cart")
    }
}
