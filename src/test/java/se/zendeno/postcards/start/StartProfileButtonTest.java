/*
 * Clicks the start screen's profile button and checks that the next started intent targets
 * ProfileActivity. It then builds that activity from the same intent and checks that its fragment
 * container holds a ProfileFragment whose view has been created.
 */
package se.zendeno.postcards.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.AppTest;
import se.zendeno.postcards.profile.ProfileActivity;
import se.zendeno.postcards.profile.ProfileFragment;

/** The start screen's profile button opens the profile screen. */
public class StartProfileButtonTest extends AppTest {

    @Test
    public void theProfileButtonOpensTheProfileScreen() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.profile).performClick();
        Intent opened = Shadows.shadowOf(start).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), opened.getComponent().getClassName());

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, opened).setup().get();
        // The cast throws if another fragment type sits in the container, and getView stays null
        // until the fragment has created its view.
        assertNotNull(((ProfileFragment) profile.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).getView());
    }
}
