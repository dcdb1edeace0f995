@file:JvmName("EmailExtensions")

package se.zendeno.postcards.common.extensions

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.Patterns
import androidx.core.text.HtmlCompat
import java.security.MessageDigest

/** True when the whole text is an e-mail address. */
fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

/** SHA-1 of the UTF-8 bytes, as lower-case hex (the form the Hitta API's hash header takes). */
fun String.hash(): String =
    MessageDigest.getInstance("SHA-1")
        .digest(toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }

/** The text as a Spannable that spans can be set on. */
fun String.toSpannable(): Spannable = SpannableString(this)

/** The text read as HTML. */
fun String.toSpanned(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
