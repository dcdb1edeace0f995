/*
 * Tests the push-message service by building RemoteMessage objects from bundles and passing them
 * straight to onMessageReceived. A message with a notification payload must post one notification
 * whose tap intent opens the start screen with the message's dynamic link. A data-only message
 * must post nothing. When the notification's image cannot be downloaded from a local stub server,
 * the notification is still posted, only without a picture.
 */
package se.zendeno.postcards.firebasemessaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Picasso;
import java.util.concurrent.FutureTask;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;
import se.zendeno.postcards.StartRunner;
import se.zendeno.postcards.start.StartActivity;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PostcardsFirebaseMessagingServiceTest {

    /**
     * Made again with each test instance; every test counts the notifications posted through this
     * manager.
     */
    private final ShadowNotificationManager notifications = Shadows.shadowOf((NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * Every message carries the dynamic-link data key. Only with withNotification are the keys
     * added that RemoteMessage reads as a notification payload, with its title and body.
     */
    private static RemoteMessage message(boolean withNotification) {
        Bundle bundle = new Bundle();
        bundle.putString("dynamic-link", "https://example.invalid/add?promoCode=WELCOME3");
        if (withNotification) {
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.notification.title", "Summer sale");
            bundle.putString("gcm.notification.body", "Three cards for two");
        }
        return new RemoteMessage(bundle);
    }

    /**
     * The posted notification's content intent has to carry the data key through to the start
     * screen.
     */
    @Test
    public void aNotificationMessageIsPostedAndOpensTheStartScreenWithItsData() {
        PostcardsFirebaseMessagingService service = Robolectric.setupService(PostcardsFirebaseMessagingService.class);
        service.onMessageReceived(message(true));

        assertEquals(1, notifications.size());
        Notification posted = notifications.getAllNotifications().get(0);
        assertEquals("Summer sale", posted.extras.getString(Notification.EXTRA_TITLE));
        // The shadow exposes the intent saved in the PendingIntent, so its target and extras can
        // be checked.
        Intent opens = Shadows.shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("https://example.invalid/add?promoCode=WELCOME3", opens.getStringExtra("dynamic-link"));
    }

    @Test
    public void aDataOnlyMessagePostsNothing() {
        // Without the notification keys, the message should go only to data handling.
        Robolectric.setupService(PostcardsFirebaseMessagingService.class).onMessageReceived(message(false));
        assertEquals(0, notifications.size());
    }

    @Test
    public void aNotificationWhoseImageFailsToDownloadIsPostedWithoutTheImage() throws Exception {
        // Port 0 lets the server pick a free port; baseUrl then reports it.
        StubServer server = StubServer.start(0);
        // Picasso allows its singleton to be set only once, so the finally block calls
        // forgetPicasso and stops the server even when the test fails.
        Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
        try {
            // Copies the notification message's extras so the image key can be added to them
            // before the message is rebuilt.
            Bundle data = message(true).toIntent().getExtras();
            data.putString("gcm.notification.image", server.baseUrl() + "/images/missing.jpg");
            RemoteMessage message = new RemoteMessage(data);
            PostcardsFirebaseMessagingService service = Robolectric.setupService(PostcardsFirebaseMessagingService.class);
            // Messages arrive on the messaging service's worker thread, where Picasso may load synchronously.
            FutureTask<Void> delivery = new FutureTask<>(() -> service.onMessageReceived(message), null);
            new Thread(delivery).start();
            delivery.get();
            // Exactly one request was made, and it got a 404, so the image load was tried once and
            // failed.
            assertEquals("[GET /images/missing.jpg 404]", server.requests().toString());
        } finally {
            StartRunner.forgetPicasso();
            server.stop();
        }

        assertEquals(1, notifications.size());
        Notification posted = notifications.getAllNotifications().get(0);
        assertEquals("Summer sale", posted.extras.getString(Notification.EXTRA_TITLE));
        // The title still arrives, but without an image the notification carries no big picture.
        assertNull(posted.extras.get(Notification.EXTRA_PICTURE));
    }
}
