/*
 * Shows a system notification for each Firebase Cloud Messaging message that carries a
 * notification payload; tapping it opens StartActivity with the message's data pairs as extras.
 * onMessageReceived passes the notification and the data map to showNotification, which builds the
 * intent, optionally downloads an image with Picasso, and posts the notification. Data-only
 * messages are only logged, and new tokens are only logged.
 */
package se.zendeno.postcards.firebasemessaging

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.picasso.Picasso
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.start.StartActivity
import timber.log.Timber
import java.io.IOException
import kotlin.random.Random

class PostcardsFirebaseMessagingService : FirebaseMessagingService() {
    private fun showNotification(notification: RemoteMessage.Notification, data: Map<String, String>) {
        val notificationIntent = Intent(this, StartActivity::class.java).apply {
            // Each data key arrives as a string extra under the same name, for example a
            // "dynamic-link" key sent in the message.
            data.forEach { putExtra(it.key, it.value) }
            // With CLEAR_TOP, an existing StartActivity in the task is reused, and any activities
            // above it are finished.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            action = Intent.ACTION_MAIN
        }

        // A random request code keeps each message's extras in its own intent; FLAG_ONE_SHOT means
        // the intent can be fired only once.
        val pendingIntent = PendingIntent.getActivity(this, Random.nextInt(), notificationIntent, PendingIntent.FLAG_ONE_SHOT)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // On Android 8 and later, a notification posted to a channel id that has not been created
        // is not shown.
        val notificationBuilder = NotificationCompat.Builder(application, getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(getColor(R.color.zendeno_dark_blue))
                .setContentTitle(notification.title ?: getString(R.string.app_name))
                .setContentText(notification.body)
                .setGroup("promo")
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)

        notification.imageUrl?.let {
            val bitmap: Bitmap? = try {
                // This download is synchronous; onMessageReceived runs off the main thread, which
                // permits the blocking call.
                Picasso.get().load(it).get()
            } catch (e: IOException) {
                Timber.w(e, "Failed to load notification image")
                null
            }
            // If the image fails to load, the notification is still posted, just without a
            // picture.
            if (bitmap != null) {
                notificationBuilder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                notificationBuilder.setLargeIcon(bitmap)
            }
        }

        // A random id gives each message its own notification instead of replacing the previous
        // one.
        notificationManager.notify(Random.nextInt(), notificationBuilder.build())
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        Timber.d("Firebase notification received: ${message.notification?.title}")

        // Messages without a notification payload show nothing here.
        message.notification?.let {
            showNotification(it, message.data)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        Timber.d("New firebase messaging token: $token")
    }
}
