/*
 * Checks that a promotion code in a launch intent is redeemed when StartActivity starts, whether
 * the code sits inside a long dynamic link's link parameter or in the push extra. The helper
 * starts the screen and then polls the user-info repository until the credit balance turns
 * nonzero. consumed then scans the server's request log for a successful consume call.
 */
package se.zendeno.postcards.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import se.zendeno.postcards.AppTest;
import se.zendeno.postcards.PostcardsApplication;

/** A promotion code in a deep link or a push message reaches the stand-in's consume endpoint from the start screen. */
public class StartDeepLinkTest extends AppTest {

    /** Starts the screen with the intent, then waits for the app's credit balance to change; returns it. */
    private static int creditsAfterStarting(Intent intent) throws Exception {
        PostcardsApplication app = (PostcardsApplication) RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(StartActivity.class, intent).setup();
        int credits = 0;
        // Credits start at 0, and the loop stops at the first nonzero balance or after 300 rounds.
        // Each round is 100 ms of looper time plus 100 ms of sleep, so the limit is about a
        // minute. A timeout returns 0, which then fails the caller's assertEquals.
        for (int i = 0; i < 300 && credits == 0; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The sleep gives background threads time to work, since idling the main looper only
            // runs work queued on the main thread.
            Thread.sleep(100);
            credits = app.getComponent().getUserInformationRepository().getUserInfo().blockingFirst().getCreditBalance();
        }
        return credits;
    }

    private static boolean consumed() {
        for (String request : server.requests()) {
            // Any device id matches [^/]+, but only a request line that ends in status 200 counts.
            if (request.matches("POST /api/v1/devices/[^/]+/promotion-code/consume 200")) return true;
        }
        return false;
    }

    @Test
    public void aDynamicLinkWithAPromotionCodeRedeemsIt() throws Exception {
        // A long dynamic link: the deep link (/add?promoCode=WELCOME3, 3 cards) is its `link` parameter.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://postcards.page.link/?link="
                + Uri.encode("https://postcards.example/add?promoCode=WELCOME3") + "&apn=se.brarafen.riktigavykort"));
        assertEquals(3, creditsAfterStarting(intent));
        assertTrue(server.requests().toString(), consumed());
    }

    @Test
    public void aPushMessagesCreateLinkRedeemsItsPromotionCode() throws Exception {
        // The "dynamic-link" extra of a push message (no intent data): /create?promoCode=FRIEND1, 1 card.
        Intent intent = new Intent().putExtra("dynamic-link", "https://postcards.example/create?promoCode=FRIEND1");
        assertEquals(1, creditsAfterStarting(intent));
        assertTrue(server.requests().toString(), consumed());
    }
}
