/*
 * Builds one subtotal request item per postcard, each carrying an id, a lowercased size name and
 * the country code of each selected recipient.
 */
package se.zendeno.postcards.repositories

import java.util.Locale
import model.Postcard
import model.Recipient
import se.zendeno.postcards.network.postcardsapi.SubtotalReceiver
import se.zendeno.postcards.network.postcardsapi.SubtotalRequestItem

internal class SubtotalItemsBuilder(
    private val repository: CartRepository,
) {

    fun buildSubtotalItems(
        postcards: List<Postcard>,
        recipients: List<Recipient>,
    ): List<SubtotalRequestItem> =
        postcards.map { postcard ->
            val postcardCartItem = repository.postcardItems[postcard.uuid]
            // Without a cart item in the repository, the postcard's uuid serves as its id.
            val id = postcardCartItem?.cartItemId ?: postcard.uuid.toString()
            val size = postcard.size.sizeName.lowercase(Locale.getDefault())
            // Ids missing from recipients are dropped, so a postcard may get fewer receivers, or
            // none.
            val receiverIds = postcard.recipientSelection.recipientIds
            SubtotalRequestItem(
                id = id,
                size = size,
                receivers = receiverIds.mapNotNull { receiverId ->
                    recipients.firstOrNull { it.id == receiverId }
                }.map { recipient ->
                    SubtotalReceiver(recipient.address.countryCode)
                },
            )
        }
}
