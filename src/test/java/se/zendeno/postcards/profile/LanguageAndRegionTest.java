package se.zendeno.postcards.profile;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.AppTest;
import se.zendeno.postcards.PostcardsApplication;
import se.zendeno.postcards.profile.languageandregion.LanguageActivity;

public class LanguageAndRegionTest extends AppTest {

    /** Taps the screen's row (language or region), then the row at the position in the dialog it opens. */
    private static void pick(LanguageActivity activity, int row, String dialog, int position) throws Exception {
        activity.findViewById(row).performClick();
        idle();
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        DialogFragment picker = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag(dialog);
        RecyclerView rows = picker.requireView().findViewById(R.id.languages);
        layout(rows, 720, 1280);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aRegionPickedInTheDialogIsStoredAndShown() throws Exception {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // Rows: Sweden, Denmark, Norway, global (Finland is not offered).
        pick(activity, R.id.region, "SelectRegionFragment", 1);

        PostcardsApplication app = (PostcardsApplication) RuntimeEnvironment.getApplication();
        TextView regionName = activity.findViewById(R.id.region_name);
        await(() -> "Denmark".contentEquals(regionName.getText()));
        assertEquals("DK", app.getComponent().getPreferences().getRegionIsoCode());
    }

    @Test
    public void clearingTheLanguageChoiceShowsTheSystemLanguageAndNotTheEarlierChoice() throws Exception {
        ActivityController<LanguageActivity> screen = Robolectric.buildActivity(LanguageActivity.class).setup();
        // Rows: the system language, then English, Svenska, Dansk, Norsk. A new language recreates the screen.
        pick(screen.get(), R.id.language, "SelectLanguageFragment", 2);
        idle();
        TextView languageName = screen.get().findViewById(R.id.language_name);
        assertEquals("Svenska", languageName.getText().toString());
        pick(screen.get(), R.id.language, "SelectLanguageFragment", 0);
        // What the screen shows until its recreation, posted by the locale change, runs.
        assertEquals("Automatic (English)", languageName.getText().toString());
        idle();
    }
}
