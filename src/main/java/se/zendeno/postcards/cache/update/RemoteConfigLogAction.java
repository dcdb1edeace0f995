/*
 * Stateless shared Rx action that logs a debug line after a fresh remote config file has been
 * written.
 */
package se.zendeno.postcards.cache.update;

import io.reactivex.functions.Action;

final class RemoteConfigLogAction implements Action {
    public static final RemoteConfigLogAction INSTANCE = new RemoteConfigLogAction();

    @Override
    public final void run() {
        timber.log.Timber.d("Updated remote config cache");
    }
}
