/*
 * Read-only extension properties that pass each colour read to ContextKt, so Kotlin callers can
 * write context.colorPrimary without parentheses.
 */
package se.zendeno.postcards.common.extensions

import android.content.Context

/** Theme colours of this context, as properties (see [ContextKt]). */
val Context.colorPrimary: Int
    get() = ContextKt.getColorPrimary(this)

val Context.colorSurface: Int
    get() = ContextKt.getColorSurface(this)

val Context.colorOnSurface: Int
    get() = ContextKt.getColorOnSurface(this)

val Context.colorError: Int
    get() = ContextKt.getColorError(this)
