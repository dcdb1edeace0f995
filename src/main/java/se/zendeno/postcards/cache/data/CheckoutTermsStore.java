/*
 * Binds the shared terms cache to the file checkout-terms.json, passing the context and Moshi
 * instance through unchanged.
 */
package se.zendeno.postcards.cache.data;

import android.content.Context;

import com.squareup.moshi.Moshi;

public final class CheckoutTermsStore extends TermsCache {

    public CheckoutTermsStore(Context context, Moshi moshi) {
       super(context, moshi, "checkout-terms.json");
    }
}
