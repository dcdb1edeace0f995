package se.zendeno.postcards.data

/**
 * Outcome of moving credits to an account: whether it succeeded, with the backend's code and
 * message.
 */
data class CreditBalance(
    @get:JvmName("isSuccess") val success: Boolean,
    val code: String?,
    val message: String?
)
