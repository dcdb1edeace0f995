/*
 * Logs a failed Firebase Remote Config fetch-and-activate at error level; one shared instance is
 * enough because it keeps no state.
 */
package se.zendeno.postcards.repositories;

import com.google.android.gms.tasks.OnFailureListener;

import timber.log.Timber;

final class ConfigFetchFailureListener implements OnFailureListener {
    public static final ConfigFetchFailureListener instance = new ConfigFetchFailureListener();

    @Override
    public final void onFailure(Exception it) {
        Timber.e(it);
    }
}
