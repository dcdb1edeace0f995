/*
 * Fetches the recipients for a set of ids from the repository. It is used through switchMap, so a
 * new id set cancels the fetch still running for the previous set.
 */
package se.zendeno.postcards.cartflow.cart.details2

import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import se.zendeno.postcards.data.Recipient
import se.zendeno.postcards.repositories.RecipientRepository

internal class RecipientsLoader(
    private val recipientRepository: RecipientRepository
) : Function<Set<Long>, ObservableSource<out List<Recipient>>> {
    override fun apply(it: Set<Long>): ObservableSource<out List<Recipient>> {
        return recipientRepository.getRecipientsByIds(it)
    }
}
