/*
 * Picks out the recipient ids stored on the card's back, which RecipientsLoader then resolves.
 */
package se.zendeno.postcards.cartflow.cart.details2

import io.reactivex.functions.Function
import se.zendeno.postcards.data.Postcard

internal object RecipientIdsMapper : Function<Postcard, Set<Long>> {
    override fun apply(it: Postcard): Set<Long> {
        return it.back.recipients
    }
}
