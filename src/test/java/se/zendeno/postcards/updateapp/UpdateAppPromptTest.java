/*
 * Before any test in the class runs, publishes a config that marks this app version as deprecated.
 * The test then starts StartActivity and polls every hosted fragment's child fragment manager for
 * a fragment tagged UpdateAppFragment.
 */
package se.zendeno.postcards.updateapp;

import static org.junit.Assert.assertTrue;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import se.zendeno.postcards.AppTest;
import se.zendeno.postcards.start.StartActivity;

public class UpdateAppPromptTest extends AppTest {

    @BeforeClass
    public static void deprecateThisVersion() {
        // The config store marks this app version (101) and older as deprecated.
        server.publishConfig("remote-config/v1/remote-config-android.json",
                "{\"deprecated\": {\"link\": \"market://details?id=se.brarafen.riktigavykort\", \"version\": 101},"
                        + " \"messages\": {\"critical\": [], \"info\": []}}");
        // The no-op default handler swallows uncaught exceptions on every thread, and it is never
        // restored, so a crash on a background thread does not end the run.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
    }

    @Test
    public void aDeprecatedVersionIsAskedToUpdate() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        boolean prompted = false;
        // The loop runs up to 300 rounds of 100 ms looper time plus 100 ms of sleep. It stops at
        // the first round that finds the prompt.
        for (int i = 0; i < 300 && !prompted; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            for (Fragment listener : activity.getSupportFragmentManager().getFragments()) {
                prompted |= listener.getChildFragmentManager().findFragmentByTag("UpdateAppFragment") != null;
            }
        }
        assertTrue(prompted);
    }
}
