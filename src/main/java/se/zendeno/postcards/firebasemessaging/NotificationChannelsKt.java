/*
 * Registers the app's default notification channel, with its ID and user-visible name read from
 * string resources, on devices running API 26 or later.
 */
package se.zendeno.postcards.firebasemessaging;

import android.app.NotificationChannel;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import kotlin.jvm.internal.Intrinsics;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.PostcardsApplication;

public final class NotificationChannelsKt {
    public static final void setupNotificationChannels(PostcardsApplication postcardsApplication) {
        // Throws NullPointerException if called with a null application.
        Intrinsics.checkNotNullParameter(postcardsApplication, "$this$setupNotificationChannels");
        // NotificationChannel exists only from API 26, so older devices skip channel setup
        // entirely.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(postcardsApplication);
            String channelId = postcardsApplication.getString(R.string.default_notification_channel_id);
            String channelName = postcardsApplication.getString(R.string.default_notification_channel_name);
            // 3 = NotificationManager.IMPORTANCE_DEFAULT
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelName, 3));
        }
    }
}
