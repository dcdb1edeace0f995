/*
 * Opens the version-and-licensing screen, taps the licensing row and checks that the licences
 * dialog lists the RxJava, Picasso and Dagger attributions. Unlike its neighbours it does not
 * extend AppTest. It runs under StartRunner.Host with PostcardsApplication, lays the list out by
 * hand, reads its texts with its own recursive helper and clears Picasso after each test.
 */
package se.zendeno.postcards.profile;

import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.PostcardsApplication;
import se.zendeno.postcards.StartRunner;
import se.zendeno.postcards.profile.versionandlicensing.VersionAndLicensingActivity;

@RunWith(StartRunner.Host.class)
@Config(application = PostcardsApplication.class)
public class LicencesTest {

    @After
    public void forgetPicasso() throws Exception {
        // Runs after every test so that what Picasso holds from this test's application is dropped
        // before the next test starts.
        StartRunner.forgetPicasso();
    }

    /**
     * Walks the view tree depth-first, adding each TextView's text to the given list in tree
     * order, and returns that same list. A view that is neither a TextView nor a ViewGroup adds
     * nothing.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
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
    public void theLicencesScreenListsTheAttributions() {
        VersionAndLicensingActivity activity = Robolectric.buildActivity(VersionAndLicensingActivity.class).setup().get();
        activity.findViewById(R.id.licensing).performClick();
        // Runs the main-looper tasks due within the next 100 ms, which lets the click's fragment
        // transaction add the dialog before it is looked up by tag.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        DialogFragment licences = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("LicensingFragment");
        RecyclerView list = licences.requireView().findViewById(R.id.attributions);
        // Exact specs of 720 by 2560 give the list a fixed size, so it binds as many rows as fit.
        // An unmeasured list would have no child views for texts to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2560);
        List<String> shown = texts(list, new ArrayList<>());
        // The entries of res/xml/attributions.xml.
        assertTrue(shown.toString(), shown.contains("RxJava") && shown.contains("Picasso") && shown.contains("Dagger"));
    }
}
