/*
 * Builds workers for WorkManager, matching the requested class name and injecting a dependency
 * from the app component that a default reflective construction could not pass.
 */
package se.zendeno.postcards.recipients

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import se.zendeno.postcards.di.AppComponent

/**
 * The app's WorkerFactory: gives UploadRecipientsWorker its SavedReceiversManager from the app graph. Other
 * worker classes are left to WorkManager's default (null).
 */
class UploadRecipientsWorkerFactory(private val component: AppComponent) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = when (workerClassName) {
        // The key is the fully qualified Java name read from the class itself, so it follows a
        // rename or move of UploadRecipientsWorker in code.
        UploadRecipientsWorker::class.java.name ->
            UploadRecipientsWorker(appContext, workerParameters, component.getSavedReceiversManager())
        else -> null
    }
}
