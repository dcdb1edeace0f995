/*
 * Stateless shared Rx action that logs a debug line once a postal code restrictions download has
 * been written.
 */
package se.zendeno.postcards.cache.update;

import io.reactivex.functions.Action;

final class PostalCodeLogAction implements Action {
    public static final PostalCodeLogAction INSTANCE = new PostalCodeLogAction();

    @Override
    public final void run() {
        timber.log.Timber.d("Updated postal code restrictions cache");
    }
}
