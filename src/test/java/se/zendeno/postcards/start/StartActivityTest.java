/*
 * Robolectric tests of the start screen. The first seeds a draft through the app's postcard
 * repository, starts StartActivity and checks the texts it shows. The second sets the update flag
 * in shared preferences and checks that onboarding opens on the first start but not on the second.
 * Both write their state before the activity is built, because the screen reads it while it
 * starts.
 */
package se.zendeno.postcards.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import se.zendeno.postcards.AppTest;
import se.zendeno.postcards.PostcardsApplication;
import se.zendeno.postcards.onboarding.OnboardingActivity;

public class StartActivityTest extends AppTest {

    @Test
    public void theHomeScreenListsTheStandInsCollectionsAndASavedDraft() throws Exception {
        PostcardsApplication app = (PostcardsApplication) RuntimeEnvironment.getApplication();
        // blockingAwait makes the save finish before the activity is built, so the screen's first
        // load can already see the draft.
        app.getComponent().getPostcardRepository().save(new Postcard(UUID.randomUUID(),
                new PostcardFront.Premade("S-001", PostcardFormat.RECTANGULAR_LANDSCAPE),
                new PostcardBack(Collections.emptySet(), Collections.emptyMap()), PostcardState.DRAFT,
                PostcardSizeName.A5, new Date())).blockingAwait();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The collection name and the drafts heading both arrive asynchronously, and the await
        // condition needs both of them, so the assertions below read a filled screen.
        await(() -> texts(activity.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Summer", "Drafts")));
        List<String> shown = texts(activity.getWindow().getDecorView());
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

        // The second activity shares the same application and preferences, so the first start must
        // have recorded that onboarding was shown. A null next started activity means that nothing
        // was launched.
        StartActivity second = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(Shadows.shadowOf(second).getNextStartedActivity());
    }
}
