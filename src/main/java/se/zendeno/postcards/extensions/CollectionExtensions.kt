package se.zendeno.postcards.extensions

/** This list, or a copy of it that supports fast random access (see [CollectionUtilsKt]). */
fun <T> List<T>.ensureRandomAccess(): List<T> = CollectionUtilsKt.ensureRandomAccess(this)
