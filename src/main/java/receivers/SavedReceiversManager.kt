/*
 * upload turns each stored recipient into an Address, posts the list under uploadKey, and
 * remembers it in saved only on success. syncRecipients fetches the API's receivers, maps them to
 * the same Address shape and fails if any remembered address is absent. clearSaved drops the list,
 * so a later sync checks nothing.
 */
package receivers

import kotlinx.coroutines.rx2.await
import retrofit2.adapter.rxjava2.Result
import se.zendeno.postcards.network.postcardsapi.Address
import se.zendeno.postcards.network.postcardsapi.Receivers
import se.zendeno.postcards.network.postcardsapi.ReceiversApi
import se.zendeno.postcards.persistence.RecipientRepository
import java.io.IOException

/**
 * Sends the recipients saved on the device (the address book, not a postcard's own recipients) to the user's
 * saved receivers on the API, then reads the API's list back to check that it holds them. What an upload
 * sent is kept until clearSaved, for that check; the device's recipients themselves stay as they are.
 */
class SavedReceiversManager(
    private val receiversApi: ReceiversApi,
    private val recipientRepository: RecipientRepository,
) {
    private var saved: List<Address>? = null

    suspend fun upload(uploadKey: String): UploadResult {
        // Takes only the first emission, a snapshot at call time. A stream that ends empty makes
        // firstOrError fail, and that exception leaves upload uncaught.
        val recipients = RecipientRepository.getRecipientsDao(recipientRepository).observeAll().firstOrError().await()
            .map { Address(it.name, it.nameCo, it.streetAddress, it.postalCode, it.city, it.countryIsoCode) }
        return when (val error = receiversApi.uploadReceivers(uploadKey, Receivers(recipients)).await().failure()) {
            // saved changes only on success, so a failed upload keeps the previous list for the
            // next check.
            null -> UploadResult.Success.also { saved = recipients }
            else -> UploadResult.Failure(error)
        }
    }

    suspend fun syncRecipients(): RecipientsSyncResult {
        val result = receiversApi.getReceivers().await()
        val receivers = result.response()?.body()?.receivers
            ?: return RecipientsSyncResult.Failure(result.failure() ?: IOException("No receivers in the answer"))
        val held = receivers.map { Address(it.name, it.name2, it.address, it.postalCode, it.city, it.countryCode) }
        // Presence is decided by Address equals. With saved null or cleared, nothing is missing,
        // so any readable answer succeeds.
        val missing = saved.orEmpty().filterNot { it in held }
        return if (missing.isEmpty()) {
            RecipientsSyncResult.Success(receivers)
        } else {
            RecipientsSyncResult.Failure(IllegalStateException("Receivers missing after the upload: $missing"))
        }
    }

    fun clearSaved() {
        saved = null
    }

    /** The call's error: no answer, or an answer that is not a 2xx. */
    private fun Result<*>.failure(): Throwable? = when {
        // isError means no response arrived at all. Otherwise a non-2xx response becomes an
        // IOException with its status, e.g. 404 gives "HTTP 404".
        isError -> error()
        response()?.isSuccessful == true -> null
        else -> IOException("HTTP ${response()?.code()}")
    }
}
