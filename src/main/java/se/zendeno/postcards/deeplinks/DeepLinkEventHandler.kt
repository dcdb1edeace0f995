/*
 * Turns an incoming intent or URL into a DeepLinkAction. Firebase Dynamic Links first resolves the
 * link to PendingDynamicLinkData; then the link's path chooses the action, and its query supplies
 * the promo code or the category ids. parseIntent tries Firebase's own parse of the intent first,
 * then passes the "dynamic-link" extra to parseUrl, and returns NoLink when neither gives a
 * result. Both entry points suspend on the Firebase task, so they must be called from a coroutine.
 */
package se.zendeno.postcards.deeplinks

import android.content.Intent
import android.net.Uri
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import kotlinx.coroutines.tasks.await
import se.zendeno.postcards.data.Language
import timber.log.Timber
import java.util.HashMap
import java.util.Locale

/**
 * Parses dynamic links from FirebaseDynamicLinks into deeplink actions.
 */
object DeepLinkEventHandler {

    /**
     * Callers branch on which subclass comes back: NoLink means there was nothing to parse, while
     * UnrecognizedLink means a link whose path or query didn't match.
     */
    sealed class DeepLinkAction {
        data class SelectCategories(val categoryIds: Map<Locale, Int>) : DeepLinkAction()
        data class AddPromoCode(val promoCode: String) : DeepLinkAction()
        data class Create(val promoCode: String? = null) : DeepLinkAction()
        object UnrecognizedLink : DeepLinkAction()
        object NoLink : DeepLinkAction()
    }

    // Parser Parameters
    private enum class Params(val id: String) {
        PROMO_CODE("promoCode")
    }

    /**
     * Returns UnrecognizedLink when the promoCode parameter is absent, which lets the create
     * branch tell a bare link from one that carries a code.
     */
    private fun parsePromoCode(uri: Uri) = uri.getQueryParameter(Params.PROMO_CODE.id)?.let { DeepLinkAction.AddPromoCode(it) } ?: DeepLinkAction.UnrecognizedLink

   private fun parseDynamicLink(dynamicLink: PendingDynamicLinkData?) : DeepLinkAction {
        // A null result from Firebase, or data without a link, counts as no link rather than an
        // unrecognized one.
        val uri = dynamicLink?.link ?: return DeepLinkAction.NoLink

        Timber.d("Got deeplink %s", uri)

        val path = uri.path ?: return DeepLinkAction.NoLink
        // Paths are matched by case-insensitive substring, in this order, so a path containing
        // both "/create" and "/add" yields Create.
        return when {
            // For example, "/create?promoCode=X" gives Create("X"), while "/create" alone gives
            // Create(null).
            path.contains("/create", ignoreCase = true) ->
                when(val action = parsePromoCode(uri)) {
                    is DeepLinkAction.AddPromoCode -> DeepLinkAction.Create(action.promoCode)
                    else -> DeepLinkAction.Create()
                }

            path.contains("/collections", ignoreCase = true) -> {
                try {
                    val categories = HashMap<Locale, Int>()
                    // The raw encoded query is split, so values are not percent-decoded before
                    // parsing.
                    val params = uri.encodedQuery?.split("&") ?: return DeepLinkAction.UnrecognizedLink
                    params.forEach {
                        // A pair such as "cat-sv=12" maps localeOf("sv") to 12; a key without "-"
                        // passes the whole key to localeOf, and a repeated locale keeps its last
                        // value.
                        categories[Language.Companion.localeOf(it.substringBefore("=").substringAfter("-"))] = it.substringAfter("=").toInt()
                    }

                    DeepLinkAction.SelectCategories(categories)
                } catch(e: Exception) {
                    DeepLinkAction.UnrecognizedLink
                }
            }

            path.contains("/add", ignoreCase = true) -> parsePromoCode(uri)

            else -> {
                DeepLinkAction.UnrecognizedLink.also {
                    Timber.d("Unrecognized deeplink : %s", uri)
                }
            }
        }
    }

    /**
     * await suspends until the Firebase task finishes and rethrows the task's exception if it
     * fails.
     */
    internal suspend fun getDynamicLinkFromIntent(intent: Intent) = FirebaseDynamicLinks.getInstance().getDynamicLink(intent).await()
    internal suspend fun getDynamicLinkFromUri(uri: Uri) = FirebaseDynamicLinks.getInstance().getDynamicLink(uri).await()

    /**
     * Parses a deeplink from an intent.
     * When started from a FirebaseDynamic link, FirebaseDynamicLinks will parse the intent.
     * If not, the link is read from the "dynamic-link" extra.
     */
    suspend fun parseIntent(intent: Intent) : DeepLinkAction = getDynamicLinkFromIntent(intent)?.let { parseDynamicLink(it) }
        ?: intent.extras?.getString("dynamic-link")?.let { parseUrl(it) }
        ?: DeepLinkAction.NoLink

    /**
     * Parses a deeplink URL.
     */
    suspend fun parseUrl(url: String) = getDynamicLinkFromUri(Uri.parse(url)).let { parseDynamicLink(it) }
}
