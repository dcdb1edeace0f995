package app.support

/**
 * Wraps this value in an Optional: null becomes Optional.Empty, anything else Optional.Present.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> T?.toOptional(): Optional<T> =
    if (this == null) Optional.Empty.INSTANCE as Optional<T> else Optional.Present(this)
