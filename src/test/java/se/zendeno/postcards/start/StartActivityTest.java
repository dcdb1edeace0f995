package se.zendeno.postcards.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.UUID;
import org.robolectric.RuntimeEnvironment;
import se.zendeno.postcards.data.Postcard;
import se.zendeno.postcards.data.PostcardBack;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardFront;
import se.zendeno.postcards.data.PostcardSizeName;
import se.zendeno.postcards.data.PostcardState;
import java.util.List;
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
import se.zendeno.postcards.onboarding.OnboardingActivity;
import stubs.server.StubServer;

@RunWith(StartRunner.Host.class)
@Config(application = PostcardsApplication.class, qualifiers = "w360dp-h1200dp")
public class StartActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Before the application starts: its graph reads the server setting.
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

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    @Test
    public void theHomeScreenListsTheStandInsCollectionsAndASavedDraft() throws Exception {
        PostcardsApplication app = (PostcardsApplication) RuntimeEnvironment.getApplication();
        app.getComponent().getPostcardRepository().save(new Postcard(UUID.randomUUID(),
                new PostcardFront.Premade("S-001", PostcardFormat.RECTANGULAR_LANDSCAPE),
                new PostcardBack(Collections.emptySet(), Collections.emptyMap()), PostcardState.DRAFT,
                PostcardSizeName.A5, new Date())).blockingAwait();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 50 && !(shown.contains("Summer") && shown.contains("Drafts")); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            shown = texts(activity.getWindow().getDecorView(), new ArrayList<>());
        }
        assertTrue(shown.toString(), shown.contains("Birthday") && shown.contains("Summer"));
        assertTrue(shown.toString(), shown.contains("From 29 SEK"));
        assertTrue(shown.toString(), shown.contains(activity.getString(se.brarafen.riktigavykort.R.string.start_drafts_title)));
    }

    @Test
    public void onboardingIsShownOnceToAnUpdatingUser() {
        // The flag the app derives from an update of the old app (a device id in the old app's preferences).
        RuntimeEnvironment.getApplication().getSharedPreferences("postcards-preferences", 0).edit()
                .putBoolean("update-from-old-app", true).commit();
        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent started = Shadows.shadowOf(first).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), started.getComponent().getClassName());

        StartActivity second = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(Shadows.shadowOf(second).getNextStartedActivity());
    }
}
