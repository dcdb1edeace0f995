/*
 * Base activity that attaches an update-listener fragment when each activity is created, routes
 * permission results through PermissionHelper, and reports on every resume whether notifications
 * can reach the user.
 */
package se.zendeno.postcards.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import app.resources.browser.PermissionHelper;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.updateapp.UpdateAppListenerFragment;

public abstract class BaseActivity
    extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the listener fragment is added once the activity is set up, on
    // every creation including recreation.
    UpdateAppListenerFragment.Companion.addListenerFragment(this);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[],
      @NonNull int[] grantResults) {
    // PermissionHelper sees the results before the framework's own handling runs.
    PermissionHelper.onRequestPermissionsResult(this, permissions, grantResults);
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  protected void onResume() {
    super.onResume();

    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
    boolean notificationsEnabled = notificationManager.areNotificationsEnabled();
    // Channels exist only from Android O on; on older versions the app-wide setting alone decides
    // the flag.
    if (notificationsEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel channel = notificationManager.getNotificationChannel(
          getString(R.string.default_notification_channel_id));
      // A missing default channel counts as enabled; only a channel set to IMPORTANCE_NONE turns
      // the flag off.
      notificationsEnabled = channel == null
          || channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }
    AnalyticsTracker.INSTANCE.trackFlagValue(notificationsEnabled);
  }
}
