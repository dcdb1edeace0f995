/*
 * Tests moving credits by e-mail from the credits screen that the profile opens. moveByEmail
 * builds the profile and follows its recorded intent into RedeemedPostcardsActivity. It then opens
 * the RedeemByEmailFragment dialog, types the address and taps the dialog's button. It keeps the
 * controller and the screen fragment in fields for later checks. The tests cover an address with
 * credits on another device, an address the server refuses, and an address rejected locally. The
 * last two compare counts from the server's request log before and after.
 */
package se.zendeno.postcards.redeemcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.AppTest;
import se.zendeno.postcards.profile.ProfileActivity;
import se.zendeno.postcards.profile.redeempostcards.RedeemedPostcardsActivity;
import se.zendeno.postcards.ui.InputField;

/** Moving credits by e-mail, from the profile's credits screen, against the stand-in's devices. */
public class RedeemByEmailTest extends AppTest {

    /**
     * Kept as a controller, not an activity, so a test can pause and resume the screen after the
     * move.
     */
    private ActivityController<RedeemedPostcardsActivity> credits;
    /**
     * The fragment in fragment_container. The dialogs are its child fragments and are looked up
     * there by tag.
     */
    private Fragment screen;

    /** Profile, then its credits screen; opens the move-by-email dialog, enters the address and taps the button. */
    private InputField moveByEmail(String email) throws Exception {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.profile_redeem_postcards).performClick();
        credits = Robolectric.buildActivity(RedeemedPostcardsActivity.class, shadowOf(profile).getNextStartedActivity()).setup();
        credits.get().findViewById(R.id.redeem_by_email).performClick();
        // Runs the transaction that adds the dialog, so the tag lookup below finds it.
        idle();
        screen = credits.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        DialogFragment dialog = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("RedeemByEmailFragment");
        InputField field = dialog.requireView().findViewById(R.id.redeem_by_email_field);
        field.setText(email);
        dialog.requireView().findViewById(R.id.redeem_by_email_button).performClick();
        return field;
    }

    @Test
    public void theCreditsOfTheAddressMoveToThisDevice() throws Exception {
        // The server is given another device holding 2 credits under the address used below. The
        // move should bring those 2 credits to this device.
        server.addDevice("other-device", "other-app", "anna@example.se", 2);
        moveByEmail("anna@example.se");
        // The instructions fragment appears among the screen's children once the move has gone
        // through.
        await(() -> screen.getChildFragmentManager().findFragmentByTag("RedeemByEmailInstructionsFragment") != null);
        // Back on the screen it fetches the device's balance from the server.
        credits.pause().resume();
        TextView amount = credits.get().findViewById(R.id.redeemed_postcards_amount);
        // The expected text is the plural string for a count of 2, formatted with 2. The check
        // therefore follows the app's own resources and not a fixed string.
        String two = amount.getResources().getQuantityString(R.plurals.redeemed_postcards_redeemed_postcards, 2, 2);
        await(() -> two.contentEquals(amount.getText()));
    }

    @Test
    public void anAddressWithoutCreditsIsRefused() throws Exception {
        // Counts the successful move calls made so far. After the attempt there must be exactly
        // one more.
        long moves = server.requests().stream().filter(r -> r.equals("POST /api/v1/credits/move 200")).count();
        InputField field = moveByEmail("nobody@example.se");
        await(() -> field.getError() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.redeem_by_email_error_no_postcards_connected),
                field.getError().toString());
        // The server answered the move (with Success false), so the refusal is its answer, not a failed call.
        assertEquals(moves + 1, server.requests().stream().filter(r -> r.equals("POST /api/v1/credits/move 200")).count());
    }

    @Test
    public void anInvalidAddressIsRefusedWithoutAskingTheServer() throws Exception {
        // Counts the device updates made so far. An equal count afterwards shows the invalid
        // address never reached the server.
        long updates = server.requests().stream().filter(r -> r.startsWith("PUT /api/v1/devices ")).count();
        InputField field = moveByEmail("not an address");
        idle();
        // String.valueOf turns a missing error into the text null, so the assertion fails with a
        // message and not a NullPointerException.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.redeem_by_email_error_enter_valid_email),
                String.valueOf(field.getError()));
        assertEquals(updates, server.requests().stream().filter(r -> r.startsWith("PUT /api/v1/devices ")).count());
    }
}
