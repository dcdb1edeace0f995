package se.zendeno.postcards.updateapp;

import static org.junit.Assert.assertTrue;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import java.time.Duration;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import se.zendeno.postcards.PostcardsApplication;
import se.zendeno.postcards.StartRunner;
import se.zendeno.postcards.start.StartActivity;
import stubs.server.StubServer;

@RunWith(StartRunner.Host.class)
@Config(application = PostcardsApplication.class)
public class UpdateAppPromptTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        // The config store marks this app version (101) and older as deprecated.
        server.publishConfig("remote-config/v1/remote-config-android.json",
                "{\"deprecated\": {\"link\": \"market://details?id=se.brarafen.riktigavykort\", \"version\": 101},"
                        + " \"messages\": {\"critical\": [], \"info\": []}}");
        System.setProperty("postcards.network.server", server.baseUrl());
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("postcards.network.server");
    }

    @After
    public void forgetPicasso() throws Exception {
        StartRunner.forgetPicasso();
    }

    @Test
    public void aDeprecatedVersionIsAskedToUpdate() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        boolean prompted = false;
        for (int i = 0; i < 50 && !prompted; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            for (Fragment listener : activity.getSupportFragmentManager().getFragments()) {
                prompted |= listener.getChildFragmentManager().findFragmentByTag("UpdateAppFragment") != null;
            }
        }
        assertTrue(prompted);
    }
}
