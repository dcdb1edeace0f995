/*
 * Opens the language screen, taps its region row and picks the second row of the region dialog. It
 * then expects the screen's region name to read Denmark and the app's preferences to hold the ISO
 * code DK. The dialog is a child fragment of the screen fragment in fragment_container and is
 * found there under the tag SelectRegionFragment.
 */
package se.zendeno.postcards.profile;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.AppTest;
import se.zendeno.postcards.PostcardsApplication;
import se.zendeno.postcards.profile.languageandregion.LanguageActivity;

public class LanguageAndRegionTest extends AppTest {

    @Test
    public void aRegionPickedInTheDialogIsStoredAndShown() throws Exception {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        activity.findViewById(R.id.region).performClick();
        // idle runs the main looper so the fragment transaction started by the click has added the
        // dialog. Without it the tag lookup below would return null.
        idle();
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        DialogFragment picker = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("SelectRegionFragment");
        RecyclerView regions = picker.requireView().findViewById(R.id.languages);
        // A RecyclerView creates view holders only after it is measured and laid out. Unlaid,
        // findViewHolderForAdapterPosition below would return null.
        layout(regions, 720, 1280);
        // Rows: Sweden, Denmark, Norway, global (Finland is not offered).
        regions.findViewHolderForAdapterPosition(1).itemView.performClick();

        PostcardsApplication app = (PostcardsApplication) RuntimeEnvironment.getApplication();
        TextView regionName = activity.findViewById(R.id.region_name);
        // The label is awaited before the preference is read, so the stored code is checked only
        // after the selection has been handled on screen.
        await(() -> "Denmark".contentEquals(regionName.getText()));
        assertEquals("DK", app.getComponent().getPreferences().getRegionIsoCode());
    }
}
