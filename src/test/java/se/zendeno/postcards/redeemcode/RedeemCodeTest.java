package se.zendeno.postcards.redeemcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import se.zendeno.postcards.profile.redeempostcards.RedeemedPostcardsActivity;
import se.zendeno.postcards.ui.InputField;
import stubs.server.StubServer;

/** The redeem-code dialog of the redeemed-postcards screen against the stand-in's codes (data/api/promotion-codes.json). */
@RunWith(StartRunner.Host.class)
@Config(application = PostcardsApplication.class)
public class RedeemCodeTest {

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

    /** Opens the redeem dialog, enters the code and taps Done; returns the screen's child fragments. */
    private static FragmentManager redeem(String code, DialogFragment[] dialog) throws Exception {
        RedeemedPostcardsActivity activity = Robolectric.buildActivity(RedeemedPostcardsActivity.class).setup().get();
        activity.findViewById(R.id.redeem_by_code).performClick();
        idle();
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        dialog[0] = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("RedeemCodeFragment");
        View view = dialog[0].requireView();
        ((InputField) view.findViewById(R.id.redeem_code_field)).setText(code);
        view.findViewById(R.id.button_done).performClick();
        return screen.getChildFragmentManager();
    }

    @Test
    public void aValidCodeShowsTheRedeemedCards() throws Exception {
        DialogFragment[] dialog = new DialogFragment[1];
        FragmentManager children = redeem("WELCOME3", dialog);
        for (int i = 0; i < 50 && children.findFragmentByTag("RedeemCodeSuccessFragment") == null; i++) {
            idle();
        }
        Fragment success = children.findFragmentByTag("RedeemCodeSuccessFragment");
        assertNotNull(server.requests().toString(), success);
        TextView description = success.requireView().findViewById(R.id.redeem_code_success_description);
        assertEquals(success.getResources().getQuantityString(R.plurals.redeem_code_success_description, 3, 3),
                description.getText().toString());
    }

    @Test
    public void anUnknownCodeIsRefusedByTheServerAndShownAsInvalid() throws Exception {
        DialogFragment[] dialog = new DialogFragment[1];
        redeem("NOSUCHCODE", dialog);
        TextView error = (TextView) ((InputField) dialog[0].requireView().findViewById(R.id.redeem_code_field)).getChildAt(1);
        for (int i = 0; i < 50 && error.getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        assertEquals(dialog[0].getString(R.string.redeem_code_error), error.getText().toString());
        assertTrue(server.requests().toString(), server.requests().stream()
                .anyMatch(r -> r.contains("/promotion-code/consume") && r.endsWith(" 400")));
    }
}
