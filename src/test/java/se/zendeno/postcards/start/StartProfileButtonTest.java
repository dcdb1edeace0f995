package se.zendeno.postcards.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.PostcardsApplication;
import se.zendeno.postcards.StartRunner;
import se.zendeno.postcards.profile.ProfileActivity;
import se.zendeno.postcards.profile.ProfileFragment;
import stubs.server.StubServer;

/** The start screen's profile button opens the profile screen. */
@RunWith(StartRunner.Host.class)
@Config(application = PostcardsApplication.class, qualifiers = "w360dp-h1200dp")
public class StartProfileButtonTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("postcards.network.server", server.baseUrl());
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
    public void theProfileButtonOpensTheProfileScreen() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.profile).performClick();
        Intent opened = Shadows.shadowOf(start).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), opened.getComponent().getClassName());

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, opened).setup().get();
        assertNotNull(((ProfileFragment) profile.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).getView());
    }
}
