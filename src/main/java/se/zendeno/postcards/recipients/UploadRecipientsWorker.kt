/*
 * Uploads saved recipients in the background through WorkManager. enqueueUpload schedules one
 * unique request that needs a network connection and carries a random key. doWork uploads with
 * that key, then syncs recipients, and clears the saved ones only if both steps succeed. Any
 * exception is reported and ends as failure. getForegroundInfo supplies an ongoing, low-importance
 * progress notification whose cancel action is tied to this work's id.
 */
package se.zendeno.postcards.recipients

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.ColorRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import java.util.UUID
import kotlin.random.Random
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.common.util.ErrorReporting
import receivers.RecipientsSyncResult
import receivers.SavedReceiversManager
import receivers.UploadResult

class UploadRecipientsWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val savedReceiversManager: SavedReceiversManager
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Used only to register the notification channel on Android O and later.
     */
    private val notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    override suspend fun doWork(): Result {
        return runCatching {
            // A missing key throws here, and the getOrElse below reports it and returns failure.
            // enqueueUpload always sets this key.
            val uploadKey = inputData.getString(DATA_KEY) ?: throw IllegalArgumentException("Invalid upload key")

            // runCatching is inline, so this return leaves doWork directly with the chosen Result.
            // getOrElse only handles exceptions thrown along the way.
            return when (savedReceiversManager.upload(uploadKey)) {
                is UploadResult.Failure -> Result.failure()
                is UploadResult.Success -> {
                    // The sync runs only after a successful upload. A failure at either step
                    // returns Result.failure, which WorkManager does not retry.
                    when (savedReceiversManager.syncRecipients()) {
                        is RecipientsSyncResult.Failure -> Result.failure()
                        is RecipientsSyncResult.Success -> {
                            // Saved recipients are cleared only after both steps succeed, so a
                            // failed run leaves them in place.
                            savedReceiversManager.clearSaved()
                            Result.success()
                        }
                    }
                }
            }
        }.getOrElse {
            ErrorReporting.report(it)
            Result.failure()
        }
    }

    /**
     * A new random notification id is drawn on each call, so the id is not fixed across foreground
     * runs.
     */
    override suspend fun getForegroundInfo() = ForegroundInfo(
        Random.nextInt(),
        createNotification(applicationContext.getString(R.string.sync_notification_content_text))
    )

    private fun resolveString(@StringRes id: Int) = applicationContext.getString(id)
    private fun resolveColor(@ColorRes id: Int) = applicationContext.getColor(id)

    private fun createNotification(progressMessage: String): Notification {
        val channelId = resolveString(R.string.sync_notification_channel_id)
        val channelName = resolveString(R.string.sync_notification_channel_name)
        val title = resolveString(R.string.app_name)
        val cancelLabel = resolveString(R.string.button_cancel)
        // The cancel action targets this worker's own id, so tapping it cancels this work request.
        val cancelIntent = WorkManager.getInstance(applicationContext).createCancelPendingIntent(id)

        // The 0, 0, true progress values show an indeterminate bar. setOngoing keeps the user from
        // swiping the notification away while work runs.
        val builder = NotificationCompat.Builder(applicationContext, channelId)
            .setContentTitle(title)
            .setSubText(title)
            .setContentText(progressMessage)
            .setProgress(0, 0, true)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(resolveColor(R.color.zendeno_dark_blue))
            .setOngoing(true)
            .addAction(R.drawable.ic_round_close_24, cancelLabel, cancelIntent)

        // Channels exist only from API 26 on. The channel is registered here before the
        // notification is built and shown, so the channel id given to the builder refers to a real
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(createNotificationChannel(channelId, channelName).id)
        }

        return builder.build()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String): NotificationChannel {
        // Low importance shows the notification without making a sound.
        return NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW).also {
            notificationManager.createNotificationChannel(it)
        }
    }

    companion object Scheduler {
        private const val DATA_KEY = "upload_key"
        private const val WORK_KEY = "upload_recipients"

        fun enqueueUpload(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // Each enqueue draws a fresh random key, which doWork reads back from its input data.
            val data = workDataOf(DATA_KEY to UUID.randomUUID().toString())
            val uploadWorkRequest = OneTimeWorkRequestBuilder<UploadRecipientsWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setInputData(data)
                .setConstraints(constraints)
                .build()

            // With KEEP, if work named WORK_KEY is already pending or running, this new request
            // and its key are dropped.
            WorkManager.getInstance(context).enqueueUniqueWork(
                WORK_KEY,
                ExistingWorkPolicy.KEEP,
                uploadWorkRequest
            )
        }
    }
}
