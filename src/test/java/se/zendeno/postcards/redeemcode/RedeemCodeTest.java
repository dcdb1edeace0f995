/*
 * Drives the redeem-code dialog of RedeemedPostcardsActivity. redeem builds the activity, opens
 * RedeemCodeFragment, enters the code and taps Done. It returns the screen's child fragment
 * manager and hands the dialog back through a one-element array, since a method returns one value.
 * One test expects WELCOME3 to produce a success fragment describing three cards. The other
 * expects an unknown code to show the dialog's error text after the server answers 400.
 */
package se.zendeno.postcards.redeemcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import org.junit.Test;
import org.robolectric.Robolectric;
import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.AppTest;
import se.zendeno.postcards.profile.redeempostcards.RedeemedPostcardsActivity;
import se.zendeno.postcards.ui.InputField;

/** The redeem-code dialog of the redeemed-postcards screen against the stand-in's codes (data/api/promotion-codes.json). */
public class RedeemCodeTest extends AppTest {

    /** Opens the redeem dialog, enters the code and taps Done; returns the screen's child fragments. */
    private static FragmentManager redeem(String code, DialogFragment[] dialog) throws Exception {
        RedeemedPostcardsActivity activity = Robolectric.buildActivity(RedeemedPostcardsActivity.class).setup().get();
        activity.findViewById(R.id.redeem_by_code).performClick();
        // Runs the transaction that adds the dialog before it is looked up by tag.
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
        // The success fragment is added only after the answer to the code is handled. The test
        // waits for it before reading its view.
        await(() -> children.findFragmentByTag("RedeemCodeSuccessFragment") != null);
        Fragment success = children.findFragmentByTag("RedeemCodeSuccessFragment");
        TextView description = success.requireView().findViewById(R.id.redeem_code_success_description);
        // The expected text is the plural string for 3, formatted with 3, which ties the code
        // WELCOME3 to three redeemed cards.
        assertEquals(success.getResources().getQuantityString(R.plurals.redeem_code_success_description, 3, 3),
                description.getText().toString());
    }

    @Test
    public void anUnknownCodeIsRefusedByTheServerAndShownAsInvalid() throws Exception {
        DialogFragment[] dialog = new DialogFragment[1];
        redeem("NOSUCHCODE", dialog);
        // The error text is taken as child 1 of the InputField, so the check depends on that child
        // order within the field.
        TextView error = (TextView) ((InputField) dialog[0].requireView().findViewById(R.id.redeem_code_field)).getChildAt(1);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(dialog[0].getString(R.string.redeem_code_error), error.getText().toString());
        // The request log must hold a consume call answered 400, which shows the error came from
        // the server's answer. If it does not, the log itself is printed as the message.
        assertTrue(server.requests().toString(), server.requests().stream()
                .anyMatch(r -> r.contains("/promotion-code/consume") && r.endsWith(" 400")));
    }
}
