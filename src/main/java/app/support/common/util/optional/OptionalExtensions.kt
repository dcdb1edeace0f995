package app.support.common.util.optional

import app.support.Optional

/** Wraps a value as an Optional: null becomes Empty, anything else Present. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> T?.toOptional(): Optional<T> = if (this == null) Optional.Empty.INSTANCE as Optional<T> else Optional.Present(this)
