/*
 * Stateless shared Rx action that logs a debug line after new checkout terms have been written.
 */
package se.zendeno.postcards.cache.update;

import io.reactivex.functions.Action;

final class TermsLogAction implements Action {
    public static final TermsLogAction INSTANCE = new TermsLogAction();

    @Override
    public final void run() {
        timber.log.Timber.d("Updated terms cache");
    }
}
