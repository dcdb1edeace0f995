/*
 * Sync outcome. Failure carries a transport error, a missing body, or the uploaded addresses the
 * API did not return.
 */
package receivers

import se.zendeno.postcards.network.postcardsapi.AddressResponse

/**
 * Outcome of SavedReceiversManager.syncRecipients: the receivers the API holds, once they include every uploaded
 * recipient, or the reason they could not be read or did not.
 */
sealed class RecipientsSyncResult {
    data class Success(val receivers: List<AddressResponse>) : RecipientsSyncResult()
    data class Failure(val error: Throwable) : RecipientsSyncResult()
}
