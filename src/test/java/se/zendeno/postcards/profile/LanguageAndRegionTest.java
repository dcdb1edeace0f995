package se.zendeno.postcards.profile;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.FirebaseApp;
import java.time.Duration;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.PostcardsApplication;
import se.zendeno.postcards.StartRunner;
import se.zendeno.postcards.profile.languageandregion.LanguageActivity;
import stubs.server.StubServer;

@RunWith(StartRunner.Host.class)
@Config(application = PostcardsApplication.class)
public class LanguageAndRegionTest {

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

    @Before
    public void firebase() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
    }

    @After
    public void forget() throws Exception {
        StartRunner.forgetPicasso();
        FirebaseApp.clearInstancesForTest();
    }

    private static void idle() throws InterruptedException {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(100);
    }

    @Test
    public void aRegionPickedInTheDialogIsStoredAndShown() throws Exception {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        activity.findViewById(R.id.region).performClick();
        idle();
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        DialogFragment picker = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("SelectRegionFragment");
        RecyclerView regions = picker.requireView().findViewById(R.id.languages);
        regions.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        regions.layout(0, 0, 720, 1280);
        // Rows: Sweden, Denmark, Norway, global (Finland is not offered).
        regions.findViewHolderForAdapterPosition(1).itemView.performClick();

        PostcardsApplication app = (PostcardsApplication) RuntimeEnvironment.getApplication();
        TextView regionName = activity.findViewById(R.id.region_name);
        for (int i = 0; i < 150 && !"Denmark".contentEquals(regionName.getText()); i++) {
            idle();
        }
        assertEquals("DK", app.getComponent().getPreferences().getAccessToken());
        assertEquals(server.requests().toString(), "Denmark", regionName.getText().toString());
    }
}
