/*
 * Two-way upload outcome; Failure keeps the throwable for the caller.
 */
package receivers

/**
 * Outcome of SavedReceiversManager.upload: the API took the saved recipients, or it did not (an error answer or
 * no answer).
 */
sealed class UploadResult {
    object Success : UploadResult()
    data class Failure(val error: Throwable) : UploadResult()
}
