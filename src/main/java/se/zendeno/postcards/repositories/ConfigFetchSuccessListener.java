/*
 * Runs when Firebase fetch-and-activate completes, whether it succeeded or not. It logs the task's
 * string form at error level and ignores the task's Boolean result.
 */
package se.zendeno.postcards.repositories;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import timber.log.Timber;

final class ConfigFetchSuccessListener<TResult> implements OnCompleteListener<Boolean> {
    public static final ConfigFetchSuccessListener instance = new ConfigFetchSuccessListener<>();

    @Override
    public final void onComplete(Task<Boolean> task) {
        Timber.e(task.toString());
    }
}
